/*
 * Wraps the bitmap in a c_2, calls a(radius) on it, and returns what its no-argument a() gives
 * back.
 */
package com.landanex.dating.chat.utils;

import android.graphics.Bitmap;

import d.j.a.c_2;

public final class BlurUtils {

    public static Bitmap blur(Bitmap original, int radius) {
        c_2 ref = new c_2(original);
        ref.a(radius);
        return ref.a();
    }

}
