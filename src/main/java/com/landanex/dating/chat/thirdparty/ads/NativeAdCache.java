/*
 * Keeps one Audience Network NativeAd per integer slot id, loading it on first request and
 * replacing it in place once the SDK reports it invalidated. getAd is the entry point: it returns
 * the cached wrapper, reloads an expired wrapper's ad, or creates and stores a new wrapper. Every
 * ad gets the listener passed to the constructor. Because reloading keeps the same CachedAd
 * object, callers holding a wrapper see the new ad through getAd().
 */
package com.landanex.dating.chat.thirdparty.ads;

import android.content.Context;
import android.util.SparseArray;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.landanex.dating.chat.R;

public class NativeAdCache {

    private NativeAdListener listener;
    private SparseArray<CachedAd> slots = new SparseArray<>();

    public class CachedAd {
        NativeAd ad;

        CachedAd(NativeAd ad) {
            setAd(ad);
        }

        public final NativeAd getAd() {
            return ad;
        }

        public final boolean isValid() {
            return !ad.isAdInvalidated();
        }

        void setAd(NativeAd ad) {
            this.ad = ad;
        }
    }

    public NativeAdCache(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * The returned ad may still be loading; load results arrive through the shared listener.
     */
    public CachedAd getAd(Context context, int slotId) {

        if (getSlot(slotId) != null && getSlot(slotId).isValid()) {
            return getSlot(slotId);
        } else if (getSlot(slotId) != null && !getSlot(slotId).isValid()) {
            CachedAd expiredCachedAd = getSlot(slotId);
            reloadAd(context, expiredCachedAd);
            return expiredCachedAd;
        } else {
            CachedAd cachedAd = new CachedAd(loadNativeAd(context));
            slots.put(slotId, cachedAd);
            return cachedAd;
        }
    }

    private NativeAd loadNativeAd(Context context) {

        NativeAd nativeAd = new NativeAd(context, context.getResources()
                .getString(R.string.native_ad_FAN_0300));
        nativeAd.setAdListener(listener);
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        return nativeAd;
    }

    /**
     * Destroys the old ad before swapping in a freshly loaded one on the same wrapper.
     */
    public CachedAd reloadAd(Context context, CachedAd expiredCacheAd) {
        expiredCacheAd.ad.destroy();
        expiredCacheAd.setAd(loadNativeAd(context));
        return expiredCacheAd;
    }

    private CachedAd getSlot(int slotId) {
        return slots.get(slotId);
    }
}
