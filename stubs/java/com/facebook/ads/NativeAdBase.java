// Stands in for Audience Network's NativeAdBase (ad service): a native ad for a placement that is
// never filled; loading reports the NO_FILL error to the listener on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {

    /** Which media to download with the ad. */
    public enum MediaCacheFlag {
        NONE, ALL
    }

    private final String placementId;
    private NativeAdListener listener;
    private boolean destroyed;

    protected NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag flag) {
        final NativeAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onError(NativeAdBase.this, AdError.NO_FILL);
                }
            });
        }
    }

    /** Releases the ad; it is invalid from then on and reports nothing more. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    /** Never: no ad is ever filled. */
    public boolean isAdLoaded() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }
}
