// Stands in for net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
// (KeyboardVisibilityEvent 3.0.0-RC3) under its shrunk name.
package l.a.a.a;

import android.app.Activity;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public final class a_2 {

    private a_2() {
    }

    /** setEventListener */
    public static void a(Activity activity, b_2 listener) {
        KeyboardVisibilityEvent.setEventListener(activity, listener);
    }
}
