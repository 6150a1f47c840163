// Thin name for Ultra-PTR's PtrHandler (obfuscated in.srain.cube.views.ptr.c): a = onRefreshBegin,
// a(frame, content, header) = checkCanDoRefresh; hands on to the served interface.
package in.srain.cube.views.ptr;

import android.view.View;

public interface c_2 extends PtrHandler {
    void a(PtrFrameLayout frame);

    boolean a(PtrFrameLayout frame, View content, View header);

    @Override
    default void onRefreshBegin(PtrFrameLayout frame) {
        a(frame);
    }

    @Override
    default boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return a(frame, content, header);
    }
}
