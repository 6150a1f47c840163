// Thin name for Ultra-PTR's PtrDefaultHandler (obfuscated in.srain.cube.views.ptr.b): b = checkContentCanBePulledDown.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class b_2 extends PtrDefaultHandler {
    public static boolean b(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
