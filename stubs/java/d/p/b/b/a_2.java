// Thin name for RxBinding 2's com.jakewharton.rxbinding2.view.RxView (obfuscated d.p.b.b.a):
// a(View) = clicks(view), handed on to the served library.
package d.p.b.b;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import h.c.b_2;

public final class a_2 {
    private a_2() {
    }

    /** clicks */
    public static b_2<Object> a(View view) {
        return new b_2<>(RxView.clicks(view));
    }
}
