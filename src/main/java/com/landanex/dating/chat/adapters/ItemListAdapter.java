/*
 * Base RecyclerView adapter over a list of BaseItem, where each item's enum gives its view type
 * and subclasses supply creation and binding. When hasMore is true, one extra trailing position
 * reports LOAD_MORE.
 */
package com.landanex.dating.chat.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.ViewHolderType;
import com.landanex.dating.chat.adapters.viewholders.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Starts false, and subclasses set it to add the load-more position.
     */
    protected Boolean hasMore;
    private List<BaseItem> items;

    public ItemListAdapter() {
        hasMore = false;
    }

    public void setItems(List<BaseItem> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public abstract void bindItemViewHolder(BaseViewHolder holder, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Creates an empty list on first use, so callers never get null and getItemCount counts real
     * items from then on.
     */
    public List<BaseItem> getItems() {
        if (items == null) items = new ArrayList<>();
        return items;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        // For example, 3 items with hasMore true give a count of 4, and position 3 maps to
        // LOAD_MORE in getItemViewType.
        return items.size() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return (position == items.size() && hasMore) ? ViewHolderType.LOAD_MORE.ordinal() : items.get(position).getViewType().ordinal();
    }

    /**
     * The same list as getItems.
     */
    public List<BaseItem> getViewHolderTypes() {
        return getItems();
    }

    /**
     * Inserts at the front, so a new item appears at position 0, then redraws the whole list.
     */
    public void addItem(BaseItem item) {
        getItems().add(0, item);
        notifyDataSetChanged();
    }

}
