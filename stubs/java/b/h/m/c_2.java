// Stands in for androidx.core.view.GestureDetectorCompat (core 1.1.0) under its shrunk name; holds the
// real detector.
package b.h.m;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;

public final class c_2 {

    private final GestureDetectorCompat detector;

    public c_2(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetectorCompat(context, listener);
    }

    /** setOnDoubleTapListener */
    public void a(GestureDetector.OnDoubleTapListener listener) {
        detector.setOnDoubleTapListener(listener);
    }

    /** onTouchEvent */
    public boolean a(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
