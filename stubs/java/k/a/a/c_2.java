// Stands in for me.drakeet.multitype.ItemViewBinder (MultiType 3.5.0) under its shrunk name: the
// adapter's hooks call the app's overrides of the shrunk names.
package k.a.a;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public abstract class c_2<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {

    /** onCreateViewHolder */
    protected abstract VH a(LayoutInflater inflater, ViewGroup parent);

    /** onBindViewHolder */
    protected abstract void a(VH holder, T item);

    @Override
    protected final VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return a(inflater, parent);
    }

    @Override
    protected final void onBindViewHolder(VH holder, T item) {
        a(holder, item);
    }

    /** getPosition */
    protected final int a(RecyclerView.ViewHolder holder) {
        return getPosition(holder);
    }

    /** getAdapter */
    protected final MultiTypeAdapter a() {
        return getAdapter();
    }
}
