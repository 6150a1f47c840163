/*
 * Shows an error screen with a retry action and a looping animation of a tumbleweed rolling across
 * the screen with its shadow. The animators are built on the first layout, since they read the
 * views' laid-out width and y, and each restarts itself 4 s after ending. onDestroy removes their
 * listeners before ending them, which stops the loop. Keyframe positions are given for a 320 by
 * 568 reference screen and scaled to the real screen size.
 */
package com.landanex.dating.chat.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.utils.NetUtils;
import com.landanex.dating.chat.utils.ScreenUtils;

public class ErrorActivity extends BaseActivity {

    public ImageView tumbleweed;

    public ImageView tumbleweed_shadow;

    /**
     * Created on first layout, so they stay null if the screen is destroyed before it; onDestroy
     * checks for that.
     */
    private ObjectAnimator tumbleweedAnimator;
    private ObjectAnimator shadowAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);

        ButterKnife.bind(this);

        // Screen size is read once and captured for the animators, which scale their paths from
        // it.
        final int width = ScreenUtils.getScreenWidth(getApplicationContext());
        final int screenHeight = ScreenUtils.getScreenHeight(getApplicationContext());

        // Waits for the first global layout so getLayoutParams().width and getY() hold laid-out
        // values; the listener removes itself so later layouts do not build and start a second
        // pair of animators.
        tumbleweed.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tumbleweedAnimator = createTumbleweedAnimator(tumbleweed, width, screenHeight);
                shadowAnimator = createShadowAnimator(tumbleweed_shadow, width);
                tumbleweedAnimator.start();
                shadowAnimator.start();
                tumbleweed.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed before end() because end() fires onAnimationEnd, which would
        // otherwise start the loop again.
        if ((shadowAnimator != null) && (tumbleweedAnimator != null)) {
            tumbleweedAnimator.removeAllListeners();
            shadowAnimator.removeAllListeners();
            tumbleweedAnimator.end();
            shadowAnimator.end();
        }
    }

    /**
     * Closes the screen only when the network is back and resets errorShown; otherwise a
     * no-internet snackbar appears over error_layout.
     */
    public void retryClicked(){
        if (NetUtils.isNetworkAvailable()) {
            finish();
            errorShown = false;
        } else
            showErrorSnackbar(getResources().getString(R.string.ls_generic_notification_no_internet_android), findViewById(R.id.error_layout));
    }

    /**
     * The shadow follows the same x path as the tumbleweed and narrows to 0.733 of its width at
     * 60.5% of the pass, the moment the tumbleweed reaches its highest point, then returns to full
     * width.
     */
    public ObjectAnimator createShadowAnimator(View view, float screenWidth) {
        // Path values are in units of a 320-wide reference screen; a 1080 px wide screen gives a
        // ratio of 3.375.
        float screenRatio = screenWidth / 320f;
        PropertyValuesHolder xPropertyValuesHolder = createXTranslation(view.getLayoutParams().width / 2f, screenRatio);

        final Keyframe scaleXFrame0 = Keyframe.ofFloat(0f, 1f);
        final Keyframe scaleXFrame1 = Keyframe.ofFloat(0.157f, 1f);
        final Keyframe scaleXFrame2 = Keyframe.ofFloat(0.421f, 1f);
        final Keyframe scaleXFrame3 = Keyframe.ofFloat(0.605f, 0.73333335f);
        final Keyframe scaleXFrame4 = Keyframe.ofFloat(0.736f, 1f);
        final Keyframe scaleXFrame5 = Keyframe.ofFloat(0.868f, 1f);
        final Keyframe scaleXFrame6 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder scaleXPropertyValuesHolder = PropertyValuesHolder.ofKeyframe("scaleX",
                scaleXFrame0, scaleXFrame1, scaleXFrame2, scaleXFrame3, scaleXFrame4, scaleXFrame5, scaleXFrame6);

        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, xPropertyValuesHolder, scaleXPropertyValuesHolder);
        // Each pass lasts 3800 ms and slows toward its end.
        animator.setDuration(3800);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The 4000 ms delay is set only when a pass ends, so the first pass starts at once
                // and each later one waits 4 s.
                animator.setStartDelay(4000);
                animator.start();
            }
        });

        return animator;
    }

    /**
     * Rolls the tumbleweed along the shared x path while it hops and spins; its y keyframes use
     * the same fractions as the shadow's scale, so hop and shadow stay matched.
     */
    public ObjectAnimator createTumbleweedAnimator(View view, float screenWidth, float screenHeight) {
        // Hop heights are in units of a 568-tall reference screen; on a 1920 px tall screen the
        // peak of 12 units is about 40.6 px above the starting y.
        float screenHeightRatio = screenHeight / 568f;
        float screenRatio = screenWidth / 320f;
        PropertyValuesHolder xPropertyValuesHolder = createXTranslation(view.getLayoutParams().width / 2f, screenRatio);

        // The laid-out start y; the first and last y keyframes return to it, so every pass begins
        // and ends at the same height.
        float originalY = view.getY();

        final Keyframe yFrame0 = Keyframe.ofFloat(0f, originalY);
        final Keyframe yFrame1 = Keyframe.ofFloat(0.157f, originalY);
        final Keyframe yFrame2 = Keyframe.ofFloat(0.421f, originalY - (3f * screenHeightRatio));
        final Keyframe yFrame3 = Keyframe.ofFloat(0.605f, originalY - (12f * screenHeightRatio));
        final Keyframe yFrame4 = Keyframe.ofFloat(0.736f, originalY - (5f * screenHeightRatio));
        final Keyframe yFrame5 = Keyframe.ofFloat(0.868f, originalY - (5f * screenHeightRatio));
        final Keyframe yFrame6 = Keyframe.ofFloat(1f, originalY);

        PropertyValuesHolder yPropertyValuesHolder = PropertyValuesHolder.ofKeyframe("y",
                yFrame0, yFrame1, yFrame2, yFrame3, yFrame4, yFrame5, yFrame6);

        // Turns from 165 to 495 degrees, 330 in all, with a short backswing from 285 to 270
        // between 60.5% and 73.6% of the pass.
        final Keyframe rotationFrame0 = Keyframe.ofFloat(0f, 165f);
        final Keyframe rotationFrame1 = Keyframe.ofFloat(0.275f, 240f);
        final Keyframe rotationFrame2 = Keyframe.ofFloat(0.421f, 262.9f);
        final Keyframe rotationFrame3 = Keyframe.ofFloat(0.605f, 285f);
        final Keyframe rotationFrame4 = Keyframe.ofFloat(0.736f, 270f);
        final Keyframe rotationFrame5 = Keyframe.ofFloat(0.868f, 375f);
        final Keyframe rotationFrame6 = Keyframe.ofFloat(1f, 495f);

        PropertyValuesHolder rotationPropertyValuesHolder = PropertyValuesHolder.ofKeyframe("rotation",
                rotationFrame0, rotationFrame1, rotationFrame2, rotationFrame3, rotationFrame4, rotationFrame5, rotationFrame6);

        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, xPropertyValuesHolder, yPropertyValuesHolder, rotationPropertyValuesHolder);
        animator.setDuration(3800);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Same restart loop as the shadow, with equal duration and delay, so the two stay
                // in step pass after pass.
                animator.setStartDelay(4000);
                animator.start();
            }
        });

        return animator;
    }

    /**
     * The x property is the view's left edge, so half its width is subtracted to put its centre on
     * the path, which runs from 35 units left of the screen to 371, past the 320-unit right edge.
     * Example: ratio 3.375 and a 200 px wide view give -218.125 at the start and 1152.125 at the
     * end.
     */
    private PropertyValuesHolder createXTranslation(float imageCentre, float screenRatio) {
        final Keyframe xFrame0 = Keyframe.ofFloat(0f, (-35f * screenRatio) - imageCentre);
        final Keyframe xFrame1 = Keyframe.ofFloat(0.157f, (35f * screenRatio) - imageCentre);
        final Keyframe xFrame2 = Keyframe.ofFloat(0.421f, (101f * screenRatio) - imageCentre);
        final Keyframe xFrame3 = Keyframe.ofFloat(0.605f, (154f * screenRatio) - imageCentre);
        final Keyframe xFrame4 = Keyframe.ofFloat(0.736f, (221f * screenRatio) - imageCentre);
        final Keyframe xFrame5 = Keyframe.ofFloat(0.868f, (295f * screenRatio) - imageCentre);
        final Keyframe xFrame6 = Keyframe.ofFloat(1f, (371f * screenRatio) - imageCentre);

        return PropertyValuesHolder.ofKeyframe("x",
                xFrame0, xFrame1, xFrame2, xFrame3, xFrame4, xFrame5, xFrame6);

    }

}
