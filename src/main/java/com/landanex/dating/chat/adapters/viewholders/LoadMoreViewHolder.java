/*
 * Footer row for paged lists: it shows the loading state from the item and asks for the next page
 * each time it is bound.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.LoadMoreItem;

public class LoadMoreViewHolder extends BaseViewHolder<LoadMoreItem> {

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
    }

    public static View inflateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.item_load_more_footer, parent, false);
    }

    @Override
    public void bind(LoadMoreItem item, Context context) {

        // In a staggered grid the footer spans all columns instead of sitting in one of them.
        if (this.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) this.itemView.getLayoutParams()).setFullSpan(true);
        }

        this.itemView.findViewById(R.id.view_item_load_more_footer).setVisibility(item.isLoading() ? View.VISIBLE : View.GONE);
        this.itemView.findViewById(R.id.pb_item_load_more_footer).setVisibility(item.isEnabled() ? View.GONE : View.VISIBLE);

        // Binding is the trigger: every bind, including a rebind of the same footer, calls
        // onLoadMore once when a listener is set.
        if (item.getListener() != null) {
            item.getListener().onLoadMore();
        }
    }
}
