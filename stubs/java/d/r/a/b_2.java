// Stands in for com.nineoldandroids.animation.AnimatorListenerAdapter (NineOldAndroids 2.4.0) under its
// shrunk name: onAnimationEnd calls the app's d().
package d.r.a;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public abstract class b_2 extends AnimatorListenerAdapter {

    /** onAnimationEnd */
    public void d(a_2 animator) {
        super.onAnimationEnd(animator.animator);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        d(new a_2(animation));
    }
}
