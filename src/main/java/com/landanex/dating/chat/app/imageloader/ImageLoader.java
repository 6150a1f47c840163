/*
 * Static helpers that start Glide image loads for views, files and preloads. URL-to-view methods
 * each pick a request manager for the application, an activity or a fragment, pack their settings
 * into LoadOptions and pass everything to loadUrlInto, which builds the request. File loads and
 * preloads instead target anonymous f_2 subclasses that forward to an optional LoadCallback.
 * ScrollListener drives pause and resume as a RecyclerView scrolls, and clearMemory and trimMemory
 * go through GlideHelper.getGlide rather than a request manager.
 */
package com.landanex.dating.chat.app.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.m_2;
import com.bumptech.glide.load.o.q;
import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.glide.AppRequestBuilder;
import com.landanex.dating.chat.glide.AppRequestManager;
import com.landanex.dating.chat.glide.GlideHelper;

import d.g.a.t.g_2;
import d.g.a.t.l.f_2;
import d.g.a.t.l.h_2;
import d.g.a.t.m.b_2;

import java.io.File;

/**
 * Handles loading images from source using the Glide library.
 */
public final class ImageLoader {

    /**
     * Always uses the manager from the application context, with no options or callback.
     */
    public static void loadResource(int resourceId, ImageView imageView) {
        getGlideManager()
                .b()
                .loadFromResourceId(resourceId)
                .a(imageView);
    }

    private static d.g.a.e_2 getRequestManager() {
        return GlideHelper.getGlide(IWApplication.getInstance());
    }

    private static AppRequestManager getGlideManager() {
        return GlideHelper.with(IWApplication.getInstance());
    }

    /**
     * ScrollListener calls this on every scroll state other than idle, and calls resumeRequests on
     * idle.
     */
    public static void pauseRequests() {
        getGlideManager().e();
    }

    public static void resumeRequests() {
        getGlideManager().f();
    }

    /**
     * Central builder for URL loads. It does nothing, and never calls the callback, when url is
     * null or empty, imageView is null or glide is null. Null options means no placeholder,
     * transform or crop setting is applied.
     */
    private static void loadUrlInto(AppRequestManager glide,
                                    String url,
                                    ImageView imageView,
                                    LoadOptions options,
                                    LoadCallback callback) {
        if (!TextUtils.isEmpty(url) && imageView != null && glide != null) {
            AppRequestBuilder<Bitmap> requestBuilder = glide
                    .b()
                    .loadFromString(url);
            if (options != null) {
                if (options.placeholder != null) {
                    requestBuilder.a(options.placeholder);
                }
                // Resource ids are never 0, so 0, the default, means no resource placeholder. If
                // both a drawable and a resource are set, both are applied, the drawable first.
                if (options.placeholderRes > 0) {
                    requestBuilder.a(androidx.core.content.ContextCompat.getDrawable(IWApplication.getInstance(), options.placeholderRes));
                }
                // An empty varargs call such as loadUrlWithTransforms(url, view, cb) yields a
                // zero-length array and skips this step.
                if (options.transforms != null && options.transforms.length > 0) {
                    requestBuilder.applyTransforms(options.transforms);
                }
                // crop is applied whenever options exist, so an options object without setCrop
                // passes false.
                requestBuilder.a(options.crop);
            }
            if (callback != null) {
                // onLoaded receives the loaded Bitmap; on failure onError gets no details, as the
                // exception e is not passed on.
                requestBuilder.b(new g_2<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource,
                                                   Object model,
                                                   h_2<Bitmap> target,
                                                   com.bumptech.glide.load.a_2 dataSource,
                                                   boolean isFirstResource) {
                        callback.onLoaded(resource);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(q e, Object model,
                                                h_2<Bitmap> target,
                                                boolean isFirstResource) {
                        callback.onError();
                        return false;
                    }
                });
            }
            requestBuilder.a(imageView);
        }
    }

    public static void loadUrl(String url, ImageView imageView) {
        loadUrlInto(getGlideManager(), url, imageView, null, null);
    }

    public static void loadUrlWithCallback(String url, ImageView imageView, LoadCallback callback) {
        loadUrlInto(getGlideManager(), url, imageView, null, callback);
    }

    public static void loadUrlFromActivity(String url, ImageView imageView, FragmentActivity activity) {
        loadUrlInto(getGlideFromActivity(activity), url, imageView, null, null);
    }

    public static void loadUrlFromFragment(String url, ImageView imageView, Fragment fragment) {
        loadUrlInto(getGlideFromFragment(fragment), url, imageView, null, null);
    }

    public static void loadUrlFromFragmentWithCallback(String url, ImageView imageView,
                                                       Fragment fragment, LoadCallback callback) {
        loadUrlInto(getGlideFromFragment(fragment), url, imageView, null, callback);
    }

    /**
     * Binds to the activity's request manager and sets only crop, leaving placeholder and
     * transforms unset.
     */
    public static void loadUrlCropped(String url, ImageView imageView, boolean crop,
                                      FragmentActivity activity, LoadCallback callback) {
        AppRequestManager glide = getGlideFromActivity(activity);
        LoadOptions options = new LoadOptions();
        options.setCrop(crop);
        loadUrlInto(glide, url, imageView, options, callback);
    }

    public static void loadUrlWithPlaceholder(String url, ImageView imageView, int placeholderRes) {
        AppRequestManager glide = getGlideManager();
        LoadOptions options = new LoadOptions();
        options.setPlaceholderRes(placeholderRes);
        loadUrlInto(glide, url, imageView, options, null);
    }

    public static void loadUrlWithPlaceholderCallback(String url, ImageView imageView,
                                                      int placeholderRes, LoadCallback callback) {
        AppRequestManager glide = getGlideManager();
        LoadOptions options = new LoadOptions();
        options.setPlaceholderRes(placeholderRes);
        loadUrlInto(glide, url, imageView, options, callback);
    }

    /**
     * Unlike loadUrlWithCallback, this always creates options, so even with no transforms the
     * request still receives crop false.
     */
    public static void loadUrlWithTransforms(String url, ImageView imageView,
                                             LoadCallback callback,
                                             m_2<Bitmap>... transforms) {
        AppRequestManager glide = getGlideManager();
        LoadOptions options = new LoadOptions();
        options.setTransforms(transforms);
        loadUrlInto(glide, url, imageView, options, callback);
    }

    /**
     * The drawable goes in as the placeholder; a null drawable is skipped by loadUrlInto.
     */
    public static void loadUrlWithDrawable(String url, ImageView imageView, Drawable drawable,
                                           LoadCallback callback, m_2<Bitmap>... transforms) {
        AppRequestManager glide = getGlideManager();
        LoadOptions options = new LoadOptions();
        options.setPlaceholder(drawable);
        options.setTransforms(transforms);
        loadUrlInto(glide, url, imageView, options, callback);
    }

    /**
     * file and activity are passed to Glide without the empty checks loadUrlInto makes; only
     * callback is null-checked, inside each overload.
     */
    public static void loadFileFromActivity(File file, FragmentActivity activity,
                                            final LoadCallback callback) {
        AppRequestManager glide = getGlideFromActivity(activity);
        glide
                .b()
                .loadFromFile(file)
                .a(new f_2<Bitmap>() {
                    @Override
                    public void a(Bitmap resource, b_2<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onLoaded(resource);
                        }
                    }

                    @Override
                    public void a(Drawable placeholder) {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
    }

    /**
     * Same as loadFileFromActivity but bound to the fragment's request manager.
     */
    public static void loadFileFromFragment(File file, Fragment fragment,
                                            final LoadCallback callback) {
        AppRequestManager glide = getGlideFromFragment(fragment);
        glide
                .b()
                .loadFromFile(file)
                .a(new f_2<Bitmap>() {
                    @Override
                    public void a(Bitmap resource, b_2<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onLoaded(resource);
                        }
                    }

                    @Override
                    public void a(Drawable placeholder) {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
    }

    public static void preload(String url) {
        preloadWithCallback(url, null);
    }

    /**
     * Loads the URL with no ImageView, so the result only reaches the callback. An empty or null
     * URL returns at once without calling it, and preload passes a null callback.
     */
    public static void preloadWithCallback(String url, final LoadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AppRequestManager glide = getGlideManager();
        glide
                .b()
                .loadFromString(url)
                .a(new f_2<Bitmap>() {
                    @Override
                    public void a(Bitmap resource, b_2<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onLoaded(resource);
                        }
                    }

                    @Override
                    public void a(Drawable placeholder) {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
    }

    private static AppRequestManager getGlideFromFragment(Fragment fragment) {
        return GlideHelper.with(fragment);
    }

    private static AppRequestManager getGlideFromActivity(FragmentActivity activity) {
        return GlideHelper.with(activity);
    }

    /**
     * Both memory methods go through the object from GlideHelper.getGlide, not the request manager
     * used for loads; trimMemory passes the level on unchanged.
     */
    public static void clearMemory() {
        getRequestManager().a();
    }

    public static void trimMemory(int level) {
        getRequestManager().a(level);
    }

    /**
     * onLoaded gets the loaded bitmap; onError carries no details of the failure.
     */
    public interface LoadCallback {
        void onLoaded(Bitmap bitmap);
        void onError();
    }

    /**
     * Mutable settings read directly by loadUrlInto, which can see the private fields because this
     * class is nested. Setters return this for chaining, e.g. new
     * LoadOptions().setPlaceholderRes(id).setCrop(true). Defaults are no placeholder, resource 0,
     * no transforms and crop false.
     */
    public static class LoadOptions {
        private Drawable placeholder;
        private int placeholderRes;
        private m_2<Bitmap>[] transforms;
        private boolean crop = false;

        public LoadOptions setPlaceholder(Drawable placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public LoadOptions setPlaceholderRes(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public LoadOptions setTransforms(m_2<Bitmap>[] transforms) {
            this.transforms = transforms;
            return this;
        }

        public LoadOptions setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }
    }
}
