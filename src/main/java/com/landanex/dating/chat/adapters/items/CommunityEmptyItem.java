/*
 * Placeholder row for an empty community list, holding a string resource id for its label, a
 * visibility flag and a click listener, all fixed at construction.
 */
package com.landanex.dating.chat.adapters.items;

import android.view.View;

public class CommunityEmptyItem extends BaseItem {
    final int labelResId;
    final boolean visible;
    final View.OnClickListener clickListener;

    public CommunityEmptyItem(int labelResId, boolean visible, View.OnClickListener clickListener) {
        // The title stays null; the label comes from labelResId instead.
        super();
        this.labelResId = labelResId;
        this.visible = visible;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.COMMUNITY_EMPTY;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public boolean isVisible() {
        return visible;
    }
}
