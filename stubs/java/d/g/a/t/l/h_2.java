// Stands in for com.bumptech.glide.request.target.Target (Glide 4.11.0) under its shrunk name, as handed to
// listeners; holds the real target.
package d.g.a.t.l;

import com.bumptech.glide.request.target.Target;

/**
 * Has none of Target's methods; reach them through the target field.
 */
public final class h_2<R> {

    public final Target<R> target;

    public h_2(Target<R> target) {
        this.target = target;
    }
}
