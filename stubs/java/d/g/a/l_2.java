// Stands in for com.bumptech.glide.RequestBuilder (Glide 4.11.0) under its shrunk name; each shrunk member
// hands on to the real one.
package d.g.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

public class l_2<TranscodeType> extends RequestBuilder<TranscodeType> {

    protected l_2(e_2 glide, m_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide.glide, requestManager, transcodeClass, context);
    }

    /** load */
    public l_2<TranscodeType> a(Object model) {
        return (l_2<TranscodeType>) load(model);
    }

    /** into(ImageView) */
    public ViewTarget<ImageView, TranscodeType> a(ImageView view) {
        return into(view);
    }

    /** into(Target) */
    public <Y extends Target<TranscodeType>> Y a(Y target) {
        return into(target);
    }

    /** listener */
    public l_2<TranscodeType> b(d.g.a.t.g_2<TranscodeType> listener) {
        return (l_2<TranscodeType>) listener(listener);
    }

    /** addListener */
    public l_2<TranscodeType> a(d.g.a.t.g_2<TranscodeType> listener) {
        return (l_2<TranscodeType>) addListener(listener);
    }

    /** apply */
    public l_2<TranscodeType> a(d.g.a.t.a_2<?> options) {
        return (l_2<TranscodeType>) apply(options);
    }

    /** transform(varargs) */
    @SuppressWarnings("unchecked")
    public l_2<TranscodeType> a(com.bumptech.glide.load.m_2<Bitmap>... transformations) {
        return (l_2<TranscodeType>) transform(transformations);
    }

    /** sizeMultiplier */
    public l_2<TranscodeType> a(float sizeMultiplier) {
        return (l_2<TranscodeType>) sizeMultiplier(sizeMultiplier);
    }

    /** diskCacheStrategy */
    public l_2<TranscodeType> a(com.bumptech.glide.load.o.j_2 strategy) {
        return (l_2<TranscodeType>) diskCacheStrategy(strategy.strategy);
    }

    /** priority */
    public l_2<TranscodeType> a(j_2 priority) {
        return (l_2<TranscodeType>) priority(priority.priority);
    }

    /** placeholder */
    public l_2<TranscodeType> a(Drawable drawable) {
        return (l_2<TranscodeType>) placeholder(drawable);
    }

    /** skipMemoryCache */
    public l_2<TranscodeType> a(boolean skip) {
        return (l_2<TranscodeType>) skipMemoryCache(skip);
    }

    /** onlyRetrieveFromCache */
    public l_2<TranscodeType> b(boolean flag) {
        return (l_2<TranscodeType>) onlyRetrieveFromCache(flag);
    }

    /** override */
    public l_2<TranscodeType> a(int width, int height) {
        return (l_2<TranscodeType>) override(width, height);
    }

    /** signature */
    public l_2<TranscodeType> a(com.bumptech.glide.load.g_2 signature) {
        return (l_2<TranscodeType>) signature(signature);
    }

    /** set */
    public <Y> l_2<TranscodeType> a(com.bumptech.glide.load.i_2<Y> option, Y value) {
        return (l_2<TranscodeType>) set(option.option, value);
    }

    /** decode */
    public l_2<TranscodeType> a(Class<?> resourceClass) {
        return (l_2<TranscodeType>) decode(resourceClass);
    }

    /** downsample */
    public l_2<TranscodeType> a(com.bumptech.glide.load.q.c.j_2 strategy) {
        return (l_2<TranscodeType>) downsample(strategy.strategy);
    }

    /** transform */
    public l_2<TranscodeType> a(com.bumptech.glide.load.m_2<Bitmap> transformation) {
        return (l_2<TranscodeType>) transform(transformation);
    }

    /** centerCrop */
    public l_2<TranscodeType> H() {
        return (l_2<TranscodeType>) centerCrop();
    }

    /** centerInside */
    public l_2<TranscodeType> I() {
        return (l_2<TranscodeType>) centerInside();
    }

    /** circleCrop */
    public l_2<TranscodeType> J() {
        return (l_2<TranscodeType>) circleCrop();
    }
}
