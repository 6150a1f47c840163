// Stands in for androidx.core.view.ViewCompat (core 1.1.0) under its shrunk name.
package b.h.m;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class x {

    private x() {
    }

    /** postOnAnimation */
    public static void a(View view, Runnable action) {
        ViewCompat.postOnAnimation(view, action);
    }

    /** postOnAnimationDelayed */
    public static void a(View view, Runnable action, long delayMillis) {
        ViewCompat.postOnAnimationDelayed(view, action, delayMillis);
    }
}
