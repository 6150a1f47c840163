/*
 * Subclass of l_2 that re-declares each chainable method so that it returns AppRequestBuilder.
 * Callers can therefore keep using this class's own methods, applyTransforms, loadFromString,
 * loadFromFile and loadFromResourceId, after any inherited option. Most overrides cast the
 * superclass result; a(g_2), a(Object), loadFromString and loadFromFile instead return this.
 * AppRequestManager.a(Class) creates the instances.
 */
package com.landanex.dating.chat.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.i_2;
import com.bumptech.glide.load.o.j_2;

import d.g.a.e_2;
import d.g.a.l_2;
import d.g.a.m_2;
import d.g.a.t.g_2;

import java.io.File;

public class AppRequestBuilder<TranscodeType> extends l_2<TranscodeType> implements Cloneable {

    /**
     * The constructor is package-private, so instances can only be made inside this package, as
     * AppRequestManager does.
     */
    AppRequestBuilder(e_2 glide, m_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each cast holds only when the superclass hands back an AppRequestBuilder, such as this
     * instance; any other result throws ClassCastException at the call.
     */
    @Override
    public AppRequestBuilder<TranscodeType> H() {
        return (AppRequestBuilder<TranscodeType>) super.H();
    }

    @Override
    public AppRequestBuilder<TranscodeType> I() {
        return (AppRequestBuilder<TranscodeType>) super.I();
    }

    @Override
    public AppRequestBuilder<TranscodeType> J() {
        return (AppRequestBuilder<TranscodeType>) super.J();
    }

    @Override
    public AppRequestBuilder<TranscodeType> b(boolean isModelSet) {
        return (AppRequestBuilder<TranscodeType>) super.b(isModelSet);
    }

    @Override
    public AppRequestBuilder<TranscodeType> b(g_2<TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.b(transitionOptions);
    }

    /**
     * The cast holds only if the superclass copy keeps the runtime class AppRequestBuilder.
     */
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(j_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(d.g.a.j_2 priority) {
        return (AppRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
     public AppRequestBuilder<TranscodeType> a(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.a(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(boolean skip) {
        return (AppRequestBuilder<TranscodeType>) super.a(skip);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.a(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(com.bumptech.glide.load.g_2 transformation) {
        return (AppRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> a(i_2<Y> option, Y value) {
        return (AppRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(Class<?> decodeClass) {
        return (AppRequestBuilder<TranscodeType>) super.a(decodeClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(com.bumptech.glide.load.q.c.j_2 downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.a(downsampleStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(com.bumptech.glide.load.m_2<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.a(transformation);
    }

    /**
     * The whole varargs array goes to super.a in a single call, so several transformations are
     * applied together. The distinct name keeps this method apart from the single-transformation a
     * overload above.
     */
    public AppRequestBuilder<TranscodeType> applyTransforms(com.bumptech.glide.load.m_2<Bitmap> ... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.a(transformations);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(d.g.a.t.a_2<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.a(options);
    }

    /**
     * Unlike b(g_2), which casts, this override ignores the superclass return value and answers
     * this.
     */
    @Override
    public AppRequestBuilder<TranscodeType> a(g_2<TranscodeType> transitionOptions) {
        super.a(transitionOptions);
        return this;
    }

    /** Load the image from the given model */
    @Override
    public AppRequestBuilder<TranscodeType> a(Object urlString) {
        // The superclass result is dropped and this is returned, so the chain continues on the
        // same instance; loadFromString and loadFromFile below do the same.
        super.a(urlString);
        return this;
    }

    /** Load a url from the String */
    public AppRequestBuilder<TranscodeType> loadFromString(String urlString) {
        super.a(urlString);
        return this;
    }


    /** Load an image from a local file */
    public AppRequestBuilder<TranscodeType> loadFromFile(File imageFile) {
        super.a(imageFile);
        return this;
    }

    /** Load an image from a resource file directly */
    public AppRequestBuilder<TranscodeType> loadFromResourceId(Integer resourceId) {
        // Unlike the other load helpers, this one casts the superclass result, so it relies on
        // super.a(Integer) returning an AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) super.a(resourceId);
    }
}
