// Stands in for butterknife.internal.DebouncingOnClickListener (ButterKnife 10.2.3) under its shrunk name:
// a(View) is doClick.
package butterknife.b;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b_2 extends DebouncingOnClickListener {

    public abstract void a(View v);

    @Override
    public final void doClick(View v) {
        a(v);
    }
}
