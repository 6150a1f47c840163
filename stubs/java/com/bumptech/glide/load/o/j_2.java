// Stands in for com.bumptech.glide.load.engine.DiskCacheStrategy (Glide 4.11.0) under its shrunk name;
// holds the real strategy.
package com.bumptech.glide.load.o;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class j_2 {

    public final DiskCacheStrategy strategy;

    public j_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
