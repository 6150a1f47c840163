// Stands in for advrecyclerview's animator.DraggableItemAnimator: the item animator used next to
// RecyclerViewDragDropManager. Items pushed aside by a drag slide with DefaultItemAnimator's move
// animation; the dragged item itself is drawn by the manager.
package com.h6ah4i.android.widget.advrecyclerview.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class DraggableItemAnimator extends DefaultItemAnimator {
}
