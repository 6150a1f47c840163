/*
 * A plain view with canned 300-step animations built through ViewAnimationBuilder. animateIn and
 * animateInWithDelay rotate it to -45 degrees, shrink it to half size and fade it out, and
 * animateOut plays the same change backwards. Each call builds a new builder and passes the
 * caller's listener on to it.
 */
package com.landanex.dating.chat.views;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.landanex.dating.chat.animation.ViewAnimationBuilder;

public class IWLoginButton extends View {

	public IWLoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public IWLoginButton(Context context) {
        super(context);
	}
	
	public void animateIn(AnimatorListenerAdapter listener) {
  		ViewAnimationBuilder builder = new ViewAnimationBuilder(this);
		builder.rotation(0.0f, -45.0f);
		builder.scaleY(1.0f, 0.5f);
		builder.scaleX(1.0f, 0.5f);
		builder.alpha(new float[]{1.0f, 0.0f});
		builder.setDuration(300);
		builder.setListener(listener);
		builder.start2();
	}
	
	public void animateInWithDelay(long delay, AnimatorListenerAdapter listener) {
		// Same animation as animateIn, with a start delay passed to the builder first.
		ViewAnimationBuilder builder = new ViewAnimationBuilder(this);
		builder.rotation(0.0f, -45.0f);
		builder.scaleY(1.0f, 0.5f);
		builder.scaleX(1.0f, 0.5f);
		builder.alpha(new float[]{1.0f, 0.0f});
		builder.setDuration(300);
		builder.setStartDelay(delay);
		builder.setListener(listener);
		builder.start2();
	}
	
	public void animateOut(AnimatorListenerAdapter listener) {
  		ViewAnimationBuilder builder = new ViewAnimationBuilder(this);
		// The out animation calls show() first, then fades from 0 back to full alpha, rotation and
		// scale.
		builder.show();
		builder.rotation(-45.0f, 0.0f);
		builder.scaleY(0.5f, 1.0f);
		builder.scaleX(0.5f, 1.0f);
		builder.alpha(new float[]{0.0f, 1.0f});
		builder.setDuration(300);
		builder.setListener(listener);
		builder.start2();
	}

}
