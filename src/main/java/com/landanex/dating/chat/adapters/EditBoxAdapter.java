/*
 * Adds an editable-row view holder to the profile edit adapter. EDIT_ROW view types get an
 * EditBoxViewHolder wired to the given listener, and every other type falls back to
 * ProfileEditAdapter. Each item is bound with the context captured at construction.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.ViewHolderType;
import com.landanex.dating.chat.adapters.viewholders.BaseViewHolder;
import com.landanex.dating.chat.adapters.viewholders.EditBoxViewHolder;

import java.util.List;

public class EditBoxAdapter extends ProfileEditAdapter {

    private EditBoxViewHolder.EditBoxListener listener = null;
    private Context context5;

    public EditBoxAdapter(List<BaseItem> items, EditBoxViewHolder.EditBoxListener listener, Context context) {
        super(items, context);
        context5 = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int type) {
        // fromOrdinal turns the int from getItemViewType back into the enum, and any type other
        // than EDIT_ROW drops to the superclass.
        switch (ViewHolderType.fromOrdinal(type)) {
            case EDIT_ROW:
                return new EditBoxViewHolder(EditBoxViewHolder.createView(parent), listener);
        }
        return super.createItemViewHolder(parent, type);
    }

    @Override
    public void bindItemViewHolder(BaseViewHolder holder, int pos) {
        holder.bind(getItems().get(pos), context5);
    }

}
