/*
 * List row that points at a cached native ad through a WeakReference, so the item does not keep
 * the ad alive.
 */
package com.landanex.dating.chat.adapters.items;

import com.facebook.ads.NativeAd;
import com.landanex.dating.chat.thirdparty.ads.NativeAdCache;

import java.lang.ref.WeakReference;

public class NativeAdItem extends BaseItem {
    private final WeakReference<NativeAdCache.CachedAd> adRef;

    public NativeAdItem(NativeAdCache.CachedAd ad) {
        super();
        adRef = new WeakReference<>(ad);
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.NATIVE_AD;
    }

    public NativeAd getNativeAd() {
        // Returns null once the referent has been cleared.
        return adRef.get() != null ? adRef.get().getAd() : null;
    }

    public boolean isAdLoaded() {
        // False when the reference is cleared; otherwise it returns whatever the cached ad's
        // isValid reports.
        return adRef.get() != null && adRef.get().isValid();
    }

    public WeakReference<NativeAdCache.CachedAd> getAdRef() {
        return adRef;
    }
}
