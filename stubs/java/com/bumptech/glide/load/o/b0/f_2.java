// Stands in for com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory (Glide 4.11.0, a final
// class) under its shrunk name; hands the factory call on to the real one.
package com.bumptech.glide.load.o.b0;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

public final class f_2 implements DiskCache.Factory {

    private final InternalCacheDiskCacheFactory factory;

    public f_2(Context context, String diskCacheName, long diskCacheSize) {
        factory = new InternalCacheDiskCacheFactory(context, diskCacheName, diskCacheSize);
    }

    @Override
    public DiskCache build() {
        return factory.build();
    }
}
