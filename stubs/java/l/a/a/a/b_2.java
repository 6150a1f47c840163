// Stands in for net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
// (KeyboardVisibilityEvent 3.0.0-RC3) under its shrunk name: onVisibilityChanged calls the app's a().
package l.a.a.a;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public interface b_2 extends KeyboardVisibilityEventListener {

    void a(boolean isOpen);

    @Override
    default void onVisibilityChanged(boolean isOpen) {
        a(isOpen);
    }
}
