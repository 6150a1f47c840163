// Thin name for RxBinding 2's com.jakewharton.rxbinding2.widget.RxAdapterView (obfuscated
// d.p.b.c.b): a(AdapterView) = itemClicks(view), handed on to the served library.
package d.p.b.c;

import android.widget.Adapter;
import android.widget.AdapterView;

import com.jakewharton.rxbinding2.widget.RxAdapterView;

public final class b_2 {
    private b_2() {
    }

    /** itemClicks */
    public static <T extends Adapter> h.c.b_2<Integer> a(AdapterView<T> view) {
        return new h.c.b_2<>(RxAdapterView.itemClicks(view));
    }
}
