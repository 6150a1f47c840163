// Stands in for advrecyclerview's draggable wrapper adapter, the adapter that
// RecyclerViewDragDropManager.createWrappedAdapter hands to the RecyclerView: it shows the app's
// adapter unchanged, passes its change notifications on, and lets the manager reach the
// DraggableItemAdapter behind it.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DraggableWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter wrapped;

    private final RecyclerView.AdapterDataObserver forwarder = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // RecyclerView reports moves one item at a time.
            notifyItemMoved(fromPosition, toPosition);
        }
    };

    DraggableWrapperAdapter(RecyclerView.Adapter adapter) {
        wrapped = adapter;
        setHasStableIds(adapter.hasStableIds());
        adapter.registerAdapterDataObserver(forwarder);
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    DraggableItemAdapter getDraggableItemAdapter() {
        return (DraggableItemAdapter) wrapped;
    }

    /** Stops passing on the wrapped adapter's notifications and lets go of it. */
    public void release() {
        if (wrapped != null) {
            wrapped.unregisterAdapterDataObserver(forwarder);
            wrapped = null;
        }
    }

    @Override
    public int getItemCount() {
        return wrapped == null ? 0 : wrapped.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // Positions pass straight to the wrapped adapter, unlike the library's wrapper, which,
        // while an item is being dragged, maps each position back to the wrapped adapter's own
        // position for ids, view types and binding.
        return wrapped.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is passed on without setting any drag-state flags on the holder, unlike the
        // library's wrapper, which sets them on each DraggableItemViewHolder it binds.
        wrapped.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        wrapped.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (wrapped != null) {
            wrapped.onViewRecycled(holder);
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return wrapped != null && wrapped.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (wrapped != null) {
            wrapped.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (wrapped != null) {
            wrapped.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (wrapped != null) {
            wrapped.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (wrapped != null) {
            wrapped.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
