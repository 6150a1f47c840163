// Stands in for Audience Network's NativeAdBase (ad service): as the network does in test mode, each
// load is filled with one plain placeholder ad (fixed texts, no network) and reported loaded to the
// listener on the main thread.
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
    private boolean loaded;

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

    /**
     * Ignores the flag and always fills: onError, onMediaDownloaded and onLoggingImpression are
     * never called, while a real load can fail, for example with NO_FILL, and downloads media.
     */
    public void loadAd(MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    loaded = true;
                    if (listener != null) {
                        listener.onAdLoaded(NativeAdBase.this);
                    }
                }
            }
        });
    }

    /** Releases the ad; it is invalid from then on and reports nothing more. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    public String getAdvertiserName() {
        return loaded ? "Test ad" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Placeholder ad (ad stand-in)" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn more" : null;
    }
}
