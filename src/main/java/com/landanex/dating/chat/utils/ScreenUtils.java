/*
 * Reads pixel sizes from the resources' display metrics, the theme and dimension resources.
 * getTopInset adds AppUtils.getStatusBarHeight to the action bar height from this class.
 */
package com.landanex.dating.chat.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;

import com.landanex.dating.chat.R;

/**
 * Screen sizes in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        // These are the metrics of the context's resources, so they follow that context's
        // configuration, such as its orientation.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Height of the theme's action bar, 0 when the theme defines none.
     */
    public static int getActionBarHeight(Context context) {
        // Resolving actionBarSize against the context's theme gives the themed value, not a fixed
        // platform size.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int height = a.getDimensionPixelSize(0, 0);
        // The TypedArray must be recycled once it has been read; it cannot be used after that.
        a.recycle();
        return height;
    }

    /**
     * Space kept free at the top of the screen: status bar plus action bar.
     */
    public static int getTopInset(Context context) {
        return AppUtils.getStatusBarHeight(context) + getActionBarHeight(context);
    }

    /**
     * Height a collapsed sliding panel keeps on screen.
     */
    public static int getMinPanelHeight(Context context) {
        // The value comes from a dimension resource and is rounded to whole pixels by
        // getDimensionPixelSize.
        return context.getResources().getDimensionPixelSize(R.dimen.place_picker_panel_min_height);
    }
}
