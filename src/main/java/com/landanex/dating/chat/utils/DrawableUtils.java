/*
 * A stateless wrapper that loads a drawable resource through ContextCompat, which picks the
 * theme-aware lookup that fits the running API level.
 */
package com.landanex.dating.chat.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Loads drawables with the context's theme on every API level.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }
}
