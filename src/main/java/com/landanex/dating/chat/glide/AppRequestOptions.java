/*
 * Final subclass of h_2 that re-declares the chainable option methods so each returns
 * AppRequestOptions. Chains therefore keep this type. G calls the superclass and returns this,
 * while every other override casts the superclass result. AppRequestManager wraps all other
 * options in this class before storing them.
 */
package com.landanex.dating.chat.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.i_2;
import com.bumptech.glide.load.m_2;
import com.bumptech.glide.load.o.j_2;

import d.g.a.t.h_2;

public final class AppRequestOptions extends h_2 implements Cloneable {

    /**
     * The superclass return value is ignored, and the chain continues on this instance.
     */
    @Override
    public AppRequestOptions G() {
        super.G();
        return this;
    }

    /**
     * This cast, like those below, throws ClassCastException if the superclass returns an object
     * that is not an AppRequestOptions.
     */
    @Override
    public AppRequestOptions H() {
        return (AppRequestOptions) super.H();
    }

    @Override
    public AppRequestOptions I() {
        return (AppRequestOptions) super.I();
    }

    @Override
    public AppRequestOptions J() {
        return (AppRequestOptions) super.J();
    }

    @Override
    public AppRequestOptions b(boolean isMemoryCacheable) {
        return (AppRequestOptions) super.b(isMemoryCacheable);
    }

    /**
     * The cast holds only if the superclass copy keeps the runtime class AppRequestOptions.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public AppRequestOptions a(float sizeMultiplier) {
        return (AppRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    public AppRequestOptions a(j_2 strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    @Override
     public AppRequestOptions a(d.g.a.j_2 priority) {
        return (AppRequestOptions) super.a(priority);
    }

    @Override
     public AppRequestOptions a(Drawable drawable) {
        return (AppRequestOptions) super.a(drawable);
    }

    @Override
    public AppRequestOptions a(boolean skip) {
        return (AppRequestOptions) super.a(skip);
    }

    @Override
    public AppRequestOptions a(int width, int height) {
        return (AppRequestOptions) super.a(width, height);
    }

    @Override
    public AppRequestOptions a(com.bumptech.glide.load.g_2 transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    @Override
    public <Y> AppRequestOptions a(i_2<Y> option, Y value) {
        return (AppRequestOptions) super.a(option, value);
    }

    @Override
    public AppRequestOptions a(Class<?> decodeClass) {
        return (AppRequestOptions) super.a(decodeClass);
    }

    @Override
    public AppRequestOptions a(com.bumptech.glide.load.b_2 decodeFormat) {
        return (AppRequestOptions) super.a(decodeFormat);
    }

    @Override
    public AppRequestOptions a(com.bumptech.glide.load.q.c.j_2 downsampleStrategy) {
        return (AppRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    public AppRequestOptions a(m_2<Bitmap> transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    @Override
    public AppRequestOptions a(d.g.a.t.a_2<?> options) {
        return (AppRequestOptions) super.a(options);
    }
}
