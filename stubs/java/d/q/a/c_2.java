// Stands in for com.joanzapata.android.QuickAdapter (base-adapter-helper 1.1.11) under its shrunk name:
// rows get the shrunk helper a_2, reused through the row view's tag.
package d.q.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class c_2<T> extends b_2<T, a_2> {

    public c_2(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public c_2(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected a_2 getAdapterHelper(int position, View convertView, ViewGroup parent) {
        if (convertView != null && convertView.getTag() instanceof a_2) {
            a_2 helper = (a_2) convertView.getTag();
            helper.position = position;
            return helper;
        }
        return new a_2(context, parent, layoutResId, position);
    }
}
