// Stands in for com.bumptech.glide.request.BaseRequestOptions (Glide 4.11.0) under its shrunk name; each
// shrunk member hands on to the real one.
package d.g.a.t;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.BaseRequestOptions;

public abstract class a_2<T extends a_2<T>> extends BaseRequestOptions<T> {

    /** sizeMultiplier */
    public T a(float sizeMultiplier) {
        return sizeMultiplier(sizeMultiplier);
    }

    /** diskCacheStrategy */
    public T a(com.bumptech.glide.load.o.j_2 strategy) {
        return diskCacheStrategy(strategy.strategy);
    }

    /** priority */
    public T a(d.g.a.j_2 priority) {
        return priority(priority.priority);
    }

    /** placeholder */
    public T a(Drawable drawable) {
        return placeholder(drawable);
    }

    /** skipMemoryCache */
    public T a(boolean skip) {
        return skipMemoryCache(skip);
    }

    /** onlyRetrieveFromCache */
    public T b(boolean flag) {
        return onlyRetrieveFromCache(flag);
    }

    /** override */
    public T a(int width, int height) {
        return override(width, height);
    }

    /** signature */
    public T a(com.bumptech.glide.load.g_2 signature) {
        return signature(signature);
    }

    /** set */
    public <Y> T a(com.bumptech.glide.load.i_2<Y> option, Y value) {
        return set(option.option, value);
    }

    /** decode */
    public T a(Class<?> resourceClass) {
        return decode(resourceClass);
    }

    /** format */
    public T a(com.bumptech.glide.load.b_2 format) {
        return format(format.format);
    }

    /** downsample */
    public T a(com.bumptech.glide.load.q.c.j_2 strategy) {
        return downsample(strategy.strategy);
    }

    /** transform */
    public T a(com.bumptech.glide.load.m_2<Bitmap> transformation) {
        return transform(transformation);
    }

    /** apply */
    public T a(a_2<?> options) {
        return apply(options);
    }

    /** lock */
    public T G() {
        return lock();
    }

    /** centerCrop */
    public T H() {
        return centerCrop();
    }

    /** centerInside */
    public T I() {
        return centerInside();
    }

    /** circleCrop */
    public T J() {
        return circleCrop();
    }

    /** autoClone */
    public T b() {
        return autoClone();
    }
}
