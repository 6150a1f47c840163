// Stands in for com.bumptech.glide.RequestManager (Glide 4.11.0) under its shrunk name: as(Class) and
// setRequestOptions go through the app's overrides of the shrunk a(Class) and a(RequestOptions).
package d.g.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import d.g.a.q.h_2;

public class m_2 extends RequestManager {

    /** glide */
    protected final e_2 a;
    /** context */
    protected final Context b;

    public m_2(e_2 glide, h_2 lifecycle, d.g.a.q.m_2 treeNode, Context context) {
        super(glide.glide, lifecycle, treeNode, context);
        this.a = glide;
        this.b = context;
    }

    /** as */
    public <ResourceType> l_2<ResourceType> a(Class<ResourceType> resourceClass) {
        return new l_2<>(a, this, resourceClass, b);
    }

    /**
     * Glide's own asBitmap, asDrawable and load calls go through as, so every builder here is an
     * l_2, which lets b() cast.
     */
    @Override
    public <ResourceType> l_2<ResourceType> as(Class<ResourceType> resourceClass) {
        return a(resourceClass);
    }

    /** asBitmap */
    public l_2<Bitmap> b() {
        return (l_2<Bitmap>) asBitmap();
    }

    /** pauseRequests */
    public void e() {
        pauseRequests();
    }

    /** resumeRequests */
    public void f() {
        resumeRequests();
    }

    /** setRequestOptions */
    protected void a(d.g.a.t.h_2 toSet) {
        super.setRequestOptions(new RequestOptions().apply(toSet));
    }

    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        a(new d.g.a.t.h_2().apply(toSet));
    }
}
