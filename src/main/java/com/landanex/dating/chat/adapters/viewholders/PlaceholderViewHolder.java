/*
 * Holds a row that carries no item data; bind leaves the inflated view as it is.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.view.View;

import com.landanex.dating.chat.adapters.items.BaseItem;

public class PlaceholderViewHolder extends BaseViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseItem item, Context context) {

    }
}
