// Stands in for com.bumptech.glide.request.RequestListener (Glide 4.11.0) under its shrunk name: the real
// callbacks call the app's ones, which take the shrunk parameter types.
package d.g.a.t;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public interface g_2<R> extends RequestListener<R> {

    boolean onLoadFailed(com.bumptech.glide.load.o.q e, Object model, d.g.a.t.l.h_2<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, d.g.a.t.l.h_2<R> target, com.bumptech.glide.load.a_2 dataSource,
            boolean isFirstResource);

    /**
     * RequestListener declares both callbacks abstract; here they have default bodies that wrap
     * the arguments and call the overloads above.
     */
    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return onLoadFailed(new com.bumptech.glide.load.o.q(e), model, new d.g.a.t.l.h_2<>(target), isFirstResource);
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
            boolean isFirstResource) {
        return onResourceReady(resource, model, new d.g.a.t.l.h_2<>(target), com.bumptech.glide.load.a_2.of(dataSource),
                isFirstResource);
    }
}
