// Stands in for com.bumptech.glide.request.target.CustomTarget (Glide 4.11.0) under its shrunk name: the
// real callbacks call the app's a(resource, transition) and a(placeholder).
package d.g.a.t.l;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import d.g.a.t.m.b_2;

public abstract class f_2<T> extends CustomTarget<T> {

    public f_2() {
        super();
    }

    public f_2(int width, int height) {
        super(width, height);
    }

    /** onResourceReady */
    public abstract void a(T resource, b_2<? super T> transition);

    /** onLoadCleared */
    public abstract void a(Drawable placeholder);

    /**
     * Abstract in CustomTarget; final here, passing on to the a overloads with the transition
     * wrapped, or null when there is none.
     */
    @Override
    public final void onResourceReady(T resource, Transition<? super T> transition) {
        a(resource, transition == null ? null : new b_2<>(transition));
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        a(placeholder);
    }
}
