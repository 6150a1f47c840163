// Stands in for advrecyclerview's utils.WrapperAdapterUtils: releases the adapter wrappers made by
// RecyclerViewDragDropManager.createWrappedAdapter.
package com.h6ah4i.android.widget.advrecyclerview.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableWrapperAdapter;

public final class WrapperAdapterUtils {

    private WrapperAdapterUtils() {
    }

    /** Unhooks every wrapper in the chain from the adapter it wraps. */
    public static void releaseAll(RecyclerView.Adapter adapter) {
        while (adapter instanceof DraggableWrapperAdapter) {
            DraggableWrapperAdapter wrapper = (DraggableWrapperAdapter) adapter;
            adapter = wrapper.getWrappedAdapter();
            wrapper.release();
        }
    }
}
