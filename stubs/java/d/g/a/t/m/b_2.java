// Stands in for com.bumptech.glide.request.transition.Transition (Glide 4.11.0) under its shrunk name, as
// handed to targets; holds the real transition.
package d.g.a.t.m;

import com.bumptech.glide.request.transition.Transition;

/**
 * Has none of Transition's methods; reach them through the transition field.
 */
public final class b_2<R> {

    public final Transition<R> transition;

    public b_2(Transition<R> transition) {
        this.transition = transition;
    }
}
