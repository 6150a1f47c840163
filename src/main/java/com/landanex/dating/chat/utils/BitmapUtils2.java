/*
 * A single static helper that gives a mutable copy of a bitmap to draw on; it holds no state, and
 * its private constructor stops instances.
 */
package com.landanex.dating.chat.utils;

import android.graphics.Bitmap;

public final class BitmapUtils2 {

    private BitmapUtils2() {
    }

    /**
     * A mutable copy in the source's configuration (ARGB_8888 when it has none), so the copy can
     * be drawn on while the source stays untouched.
     */
    public static Bitmap copy(Bitmap source) {
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        return source.copy(config, true);
    }
}
