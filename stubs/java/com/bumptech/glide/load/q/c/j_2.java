// Stands in for com.bumptech.glide.load.resource.bitmap.DownsampleStrategy (Glide 4.11.0) under its shrunk
// name; holds the real strategy.
package com.bumptech.glide.load.q.c;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class j_2 {

    public final DownsampleStrategy strategy;

    public j_2(DownsampleStrategy strategy) {
        this.strategy = strategy;
    }
}
