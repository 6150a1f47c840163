// Stands in for advrecyclerview's draggable.ItemDraggableRange: the inclusive range of adapter
// positions a dragged item may move within.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

public class ItemDraggableRange {

    private final int start;
    private final int end;

    public ItemDraggableRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    boolean contains(int position) {
        return position >= start && position <= end;
    }
}
