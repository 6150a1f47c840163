// Replacement for ksoichiro Android-ObservableScrollView: the served 1.6.0 is built on the old
// com.android.support RecyclerView and cannot work with androidx views.
package com.github.ksoichiro.android.observablescrollview;

public final class ScrollUtils {
    private ScrollUtils() {
    }

    /** value kept within [minValue, maxValue]. */
    public static float getFloat(float value, float minValue, float maxValue) {
        return Math.min(maxValue, Math.max(minValue, value));
    }
}
