// Stands in for com.bumptech.glide.load.engine.cache.LruResourceCache (Glide 4.11.0) under its shrunk name.
package com.bumptech.glide.load.o.b0;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

public class g_2 extends LruResourceCache {

    public g_2(long size) {
        super(size);
    }
}
