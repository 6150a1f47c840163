// Stands in for com.bumptech.glide.request.RequestOptions (Glide 4.11.0) under its shrunk name. The app's
// options class extends it and passes it to the shrunk apply(a_2), so it is a BaseRequestOptions of its
// own kind; Glide gets a real RequestOptions copied from it where it needs one.
package d.g.a.t;

/**
 * Not a RequestOptions, so it lacks RequestOptions' static factory methods.
 */
public class h_2 extends a_2<h_2> {
}
