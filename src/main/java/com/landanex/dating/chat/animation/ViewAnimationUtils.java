/*
 * Offers a shared fast-out-slow-in easing curve and a helper that moves a view vertically with no
 * visible animation.
 */
package com.landanex.dating.chat.animation;

import android.view.View;
import android.view.animation.Interpolator;

public class ViewAnimationUtils {

    public static final Interpolator interpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

    public static void translateYInstant(View view, float dy)
    {
        // Zero duration and delay make the move immediate, and the null listener drops any
        // listener left from an earlier animate() call; dy is the final translationY, not an
        // offset.
        view.animate().translationY(dy).setListener(null).setDuration(0).setStartDelay(0);
    }

}
