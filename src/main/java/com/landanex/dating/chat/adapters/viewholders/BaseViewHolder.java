/*
 * Base for every row holder here: the constructor binds views with ButterKnife, and each subclass
 * fills its row in bind from an item and a context.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.adapters.items.BaseItem;

public abstract class BaseViewHolder<T extends BaseItem> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Runs inside super(), before any subclass field initializers, so a field filled by this
        // binding must have no initializer or it is overwritten afterwards.
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(T item, Context context);
}
