/*
 * List adapter for the top list. It wraps the caller's items with optional header and footer rows
 * backed by views passed in, and builds holders from the ViewHolderType decoded out of each int
 * view type.
 */
package com.landanex.dating.chat.adapters.toplist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.adapters.ItemListAdapter;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.FooterItem;
import com.landanex.dating.chat.adapters.items.HeaderItem;
import com.landanex.dating.chat.adapters.items.ViewHolderType;
import com.landanex.dating.chat.adapters.viewholders.BaseViewHolder;
import com.landanex.dating.chat.adapters.viewholders.PlaceholderViewHolder;
import com.landanex.dating.chat.adapters.viewholders.TopListViewHolder;
import com.landanex.dating.chat.views.community.CommunityTopListListener;

import java.util.List;

public class TopListViewAdapter extends ItemListAdapter {
    private final View header;
    private final View footer;
    private CommunityTopListListener listener;
    private final Context context;

    public TopListViewAdapter(Context context, List<BaseItem> items, View header, View footer, CommunityTopListListener listener) {
        // Header and footer are assigned before setItems because the overridden setItems reads
        // them.
        this.context = context;
        this.header = header;
        this.footer = footer;
        this.listener = listener;
        setItems(items);
    }

    @Override
    public void setItems(List<BaseItem> items) {
        if (header != null) {
            items.add(0, new HeaderItem());
        }

        if (footer != null) {
            items.add(new FooterItem());
        }

        super.setItems(items);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // TOP_LIST_ENTRY gets a freshly inflated TopListViewHolder, and header and footer wrap the
        // stored views. Every other type throws.
        ViewHolderType type = ViewHolderType.fromOrdinal(viewType);

        if (type == ViewHolderType.TOP_LIST_ENTRY) {
            return new TopListViewHolder(TopListViewHolder.inflateView(parent), listener);
        } else if (type == ViewHolderType.VIEW_HEADER) {
            return new PlaceholderViewHolder(header);
        } else if (type == ViewHolderType.VIEW_FOOTER) {
            return new PlaceholderViewHolder(footer);
        }

        throw new IllegalArgumentException("TopListViewAdapter should only contain TOP_LIST_ENTRY");
    }

    @Override
    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        holder.bind(getItems().get(position), context);
    }
}
