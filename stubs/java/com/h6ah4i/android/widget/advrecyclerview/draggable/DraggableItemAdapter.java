// Stands in for advrecyclerview's draggable.DraggableItemAdapter (no served release has the API
// this app was written against): what an adapter answers to RecyclerViewDragDropManager.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import androidx.recyclerview.widget.RecyclerView;

public interface DraggableItemAdapter<VH extends RecyclerView.ViewHolder> {

    /** x and y are the touch point relative to the item view. */
    boolean onCheckCanStartDrag(VH holder, int position, int x, int y);

    /** The positions the item may be moved within, or null for all of them. */
    ItemDraggableRange onGetItemDraggableRange(VH holder, int position);

    /** The dragged item has moved from fromPosition to toPosition; the adapter reorders its data. */
    void onMoveItem(int fromPosition, int toPosition);

    /** Asked only when RecyclerViewDragDropManager.setCheckCanDropEnabled(true). */
    boolean onCheckCanDrop(int draggingPosition, int dropPosition);
}
