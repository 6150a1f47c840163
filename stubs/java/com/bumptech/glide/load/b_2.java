// Stands in for com.bumptech.glide.load.DecodeFormat (Glide 4.11.0) under its shrunk name.
package com.bumptech.glide.load;

/**
 * Has no DEFAULT constant, unlike Glide's DecodeFormat, whose DEFAULT is PREFER_ARGB_8888.
 */
public enum b_2 {
    PREFER_ARGB_8888(DecodeFormat.PREFER_ARGB_8888),
    PREFER_RGB_565(DecodeFormat.PREFER_RGB_565);

    public final DecodeFormat format;

    b_2(DecodeFormat format) {
        this.format = format;
    }
}
