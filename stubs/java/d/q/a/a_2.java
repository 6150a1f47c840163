// Stands in for com.joanzapata.android.BaseAdapterHelper (base-adapter-helper 1.1.11) under its shrunk
// name; each shrunk member hands on to the library's own.
package d.q.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;

public class a_2 extends BaseAdapterHelper {

    int position;

    protected a_2(Context context, ViewGroup parent, int layoutId, int position) {
        super(context, parent, layoutId, position);
        this.position = position;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public int a() {
        return getPosition();
    }

    public View b() {
        return getView();
    }

    public <T extends View> T a(int viewId) {
        return getView(viewId);
    }

    /**
     * Sets the CharSequence directly, so spans are kept; the library's setText takes a String.
     */
    public a_2 a(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public a_2 a(int viewId, int imageResId) {
        setImageResource(viewId, imageResId);
        return this;
    }

    public a_2 a(int viewId, View.OnClickListener listener) {
        setOnClickListener(viewId, listener);
        return this;
    }

    public a_2 a(int viewId, boolean checked) {
        setChecked(viewId, checked);
        return this;
    }

    public a_2 b(int viewId, boolean visible) {
        setVisible(viewId, visible);
        return this;
    }

    public a_2 b(int viewId, int textColor) {
        setTextColor(viewId, textColor);
        return this;
    }
}
