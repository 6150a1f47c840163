// Stands in for com.nineoldandroids.animation.Animator (NineOldAndroids 2.4.0) under its shrunk name;
// holds the real animator.
package d.r.a;

import com.nineoldandroids.animation.Animator;

public final class a_2 {

    public final Animator animator;

    a_2(Animator animator) {
        this.animator = animator;
    }
}
