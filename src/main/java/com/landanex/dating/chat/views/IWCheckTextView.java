/*
 * A read-only text row with a status icon, built from an inflated layout. Child 0 must be the
 * TextView and child 1 the ImageView. The icon stays hidden until setCheckSuccess shows it with a
 * success or error image, and hideCheckIcon hides it again.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.landanex.dating.chat.R;

public class IWCheckTextView extends FrameLayout {

	private TextView textView;
	private ImageView checkIcon;

	public IWCheckTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public IWCheckTextView(Context context) {
		super(context);
		initView();
	}
	
	private void initView() {
		// Inflated without a parent and then added as this frame's only child.
		ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_check_text_view, null);
		this.textView = (TextView)view.getChildAt(0);
		this.checkIcon = (ImageView)view.getChildAt(1);
		checkIcon.setVisibility(View.GONE);

        addView(view);
	}

    public String getText() {
        return textView.getText().toString();
    }
	
	public void setCheckSuccess(boolean success) {
		// Each call makes the icon visible and only swaps its image, so it stays visible until
		// hideCheckIcon is called.
		checkIcon.setVisibility(View.VISIBLE);
		if (success) {
			checkIcon.setImageResource(R.drawable.input_check_success);
		} else {
			checkIcon.setImageResource(R.drawable.input_check_error);
		}
	}
	
	public void setHintText(int resId) {
		textView.setHint(resId);
	}

    public void setText(CharSequence text) {
        textView.setText(text);
    }

	public void hideCheckIcon() {
		checkIcon.setVisibility(View.GONE);
	}
	
	public void clearText() {
		textView.setText("");
	}
}
