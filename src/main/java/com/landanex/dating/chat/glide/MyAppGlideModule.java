package com.landanex.dating.chat.glide;

import android.content.Context;

import com.bumptech.glide.load.o.b0.g_2;
import com.landanex.dating.chat.HttpClientFactory;

import d.g.a.e_2;
import d.g.a.f_2;
import d.g.a.k_2;
import d.g.a.t.h_2;

import java.io.InputStream;

public final class MyAppGlideModule extends d.g.a.r.a_2 {
    /**
     * 1024 * 1024 * 100 = 104,857,600 bytes.
     */
    private static int diskCacheSizeBytes = 1024 * 1024 * 100; // 100 MB
    // Part of the disk cache name, so another version uses a separate cache.
    private static int diskCacheVersion = 1;
    @Override
    public void a(Context context, f_2 builder) {
        // Raising diskCacheVersion from 1 to 2 renames the cache from GLIDE_DISK_CACHE_V1 to
        // GLIDE_DISK_CACHE_V2.
        builder.a(new com.bumptech.glide.load.o.b0.f_2(context, "GLIDE_DISK_CACHE_V" + diskCacheVersion, diskCacheSizeBytes));
        // the memory cache gets an eighth of the app's max memory
        final long totalMemory = Runtime.getRuntime().maxMemory();
        // Example: a 256 MB max heap gives a 32 MB memory cache.
        final long memoryCacheSize = totalMemory / 8;
        builder.a(new g_2(memoryCacheSize));
        builder.a(new h_2().a(com.bumptech.glide.load.b_2.PREFER_RGB_565));
        builder.a(false);
    }

    @Override
    public void a(Context context, e_2 glide, k_2 registry) {
        registry.b(com.bumptech.glide.load.p.g_2.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.c_2.a_2(HttpClientFactory.createClient()));
    }

    @Override
    public boolean a() {
        return false;
    }
}
