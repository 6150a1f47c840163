// Stands in for com.joanzapata.android.BaseQuickAdapter (base-adapter-helper 1.1.11) under its shrunk name.
package d.q.a;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.BaseQuickAdapter;

import java.util.List;

public abstract class b_2<T, H extends BaseAdapterHelper> extends BaseQuickAdapter<T, H> {

    public b_2(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public b_2(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }
}
