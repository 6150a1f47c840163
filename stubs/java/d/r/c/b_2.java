// Stands in for com.nineoldandroids.view.ViewPropertyAnimator (NineOldAndroids 2.4.0) under its shrunk
// name; holds the real animator.
package d.r.c;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

public final class b_2 {

    private final ViewPropertyAnimator animator;

    private b_2(ViewPropertyAnimator animator) {
        this.animator = animator;
    }

    /** animate */
    public static b_2 a(View view) {
        return new b_2(ViewPropertyAnimator.animate(view));
    }

    /** cancel */
    public void a() {
        animator.cancel();
    }

    /** translationY */
    public b_2 a(float value) {
        animator.translationY(value);
        return this;
    }

    /** setDuration */
    public b_2 a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    /** setListener */
    public b_2 a(Animator.AnimatorListener listener) {
        animator.setListener(listener);
        return this;
    }

    /** start */
    public void b() {
        animator.start();
    }
}
