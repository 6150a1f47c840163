// Stands in for advrecyclerview's utils.AbstractDraggableItemViewHolder: the base of view holders
// shown by a draggable adapter.
package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps no drag state flags, unlike advrecyclerview's class, which implements
 * DraggableItemViewHolder.
 */
public abstract class AbstractDraggableItemViewHolder extends RecyclerView.ViewHolder {

    public AbstractDraggableItemViewHolder(View itemView) {
        super(itemView);
    }
}
