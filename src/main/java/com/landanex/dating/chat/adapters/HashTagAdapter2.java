/*
 * Extends the profile edit adapter with hash tag rows. VIEW_HASH_TAGS and EDIT_HASH_TAGS both
 * build a HashTagViewHolder with the same click listener and differ only in the boolean passed,
 * false versus true. Other view types are created by ProfileEditAdapter, and every row is bound
 * with the context stored at construction.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.ViewHolderType;
import com.landanex.dating.chat.adapters.viewholders.BaseViewHolder;
import com.landanex.dating.chat.adapters.viewholders.HashTagViewHolder;

import java.util.List;

public class HashTagAdapter2 extends ProfileEditAdapter {

    private HashTagViewHolder.OnHashTagClickListener listener = null;
    private Context context4;

    public HashTagAdapter2(List<BaseItem> items, HashTagViewHolder.OnHashTagClickListener listener, Context context) {
        super(items, context);
        context4 = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int type) {
        // Any view type not matched here falls through to the superclass.
        switch (ViewHolderType.fromOrdinal(type)) {
            case VIEW_HASH_TAGS:
                return new HashTagViewHolder(HashTagViewHolder.createView(parent), listener, false);
            case EDIT_HASH_TAGS:
                return new HashTagViewHolder(HashTagViewHolder.createView(parent), listener, true);
        }
        return super.createItemViewHolder(parent, type);
    }

    @Override
    public void bindItemViewHolder(BaseViewHolder holder, int pos) {
        holder.bind(getItems().get(pos), context4);
    }

}
