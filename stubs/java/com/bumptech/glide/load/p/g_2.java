// Stands in for com.bumptech.glide.load.model.GlideUrl (Glide 4.11.0) under its shrunk name; the app only
// names its class (d.g.a.k_2 maps it to GlideUrl).
package com.bumptech.glide.load.p;

import com.bumptech.glide.load.model.GlideUrl;

public class g_2 extends GlideUrl {

    public g_2(String url) {
        super(url);
    }
}
