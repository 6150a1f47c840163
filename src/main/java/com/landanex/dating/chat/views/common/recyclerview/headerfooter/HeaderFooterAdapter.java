/*
 * Wraps another RecyclerView adapter and adds an optional header row at position 0 and an optional
 * footer row at the end. With a header, getItemViewType and onBindViewHolder shift positions down
 * by one before asking the wrapped adapter, and its change events come back shifted up through
 * getWrappedPositionOffset. Header and footer rows carry two reserved negative view types; their
 * holders get the base class's callbacks, and all other holders go to the wrapped adapter. Grid
 * and staggered grid layouts make these rows span the full width.
 */
package com.landanex.dating.chat.views.common.recyclerview.headerfooter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Adapter that supports header and footer views in a grid or linear list.
 */
public class HeaderFooterAdapter extends WrapperAdapter {
    /**
     * Reserved view types: the wrapped adapter's own types must differ from -1 and -2, or its rows
     * would be taken for the header or footer.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = -1;
    private static final int ITEM_VIEW_TYPE_FOOTER = -2;

    private View footerView;
    private RecyclerView.LayoutManager layoutManager;
    private View headerView;

    public HeaderFooterAdapter(RecyclerView.Adapter wrapped) {
        super(wrapped);
    }

    private boolean hasFooter() {
        return footerView != null;
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    @Override
    protected int getWrappedPositionOffset() {
        // A header shifts every wrapped position by one; the footer needs no shift because it
        // comes after them.
        return hasHeader() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: 3 wrapped items with both a header and a footer give 5 rows, where position 4
        // is the footer and positions 1 to 3 map to wrapped positions 0 to 2.
        return super.getItemCount() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return ITEM_VIEW_TYPE_HEADER;
        }

        if (hasFooter() && position == getItemCount() - 1) {
            return ITEM_VIEW_TYPE_FOOTER;
        }

        return super.getItemViewType(hasHeader() ? position - 1 : position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        layoutManager = recyclerView.getLayoutManager();
        // The layout manager is only known once attached; until then layoutManager is null and no
        // full-span params are applied.
        attachLayoutManager(layoutManager);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as they are, so nothing is bound to them.
        if (getItemViewType(position) != ITEM_VIEW_TYPE_HEADER && getItemViewType(position) != ITEM_VIEW_TYPE_FOOTER) {
            // adjust position to pass to wrapped adapter if header offset has been applied
            super.onBindViewHolder(holder, hasHeader() ? position - 1 : position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            view = headerView;
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            view = footerView;
        }

        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // A staggered grid needs its own LayoutParams type, so the view's width and height are
            // copied into one (match-parent by wrap-content when it has none) and the row is made
            // full span.
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                //Grab header and footer - and if they are grid layout, span them across
                if (lp != null) {
                    lp = new StaggeredGridLayoutManager.LayoutParams(lp.width, lp.height);
                } else {
                    lp = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                            StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                }
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                view.setLayoutParams(lp);
            }

            // The same headerView or footerView instance goes into each holder created for that
            // type.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // Header and footer holders get the base adapter's default answer; every other holder is
        // passed to the wrapped adapter.
        return isHeaderViewHolder(holder) || isFooterViewHolder(holder) ? super.onFailedToRecycleView(holder) : wrapped.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (isHeaderViewHolder(holder) || isFooterViewHolder(holder)) {
            super.onViewAttachedToWindow(holder);
        } else {
            wrapped.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (isHeaderViewHolder(holder) || isFooterViewHolder(holder)) {
            super.onViewDetachedFromWindow(holder);
        } else {
            wrapped.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (isHeaderViewHolder(holder) || isFooterViewHolder(holder)) {
            super.onViewRecycled(holder);
        } else {
            wrapped.onViewRecycled(holder);
        }
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // Notifying the wrapped adapter reaches the observer registered in WrapperAdapter, which
        // relays a full data-set change through this adapter so the rows are recounted.
        getWrappedAdapter().notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        getWrappedAdapter().notifyDataSetChanged();
    }

    private void attachLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads getItemCount on each call, so the lookup follows header or footer
                    // views that are set later.
                    boolean isHeader = position == 0 && hasHeader();
                    boolean isFooter = position == getItemCount() - 1 && hasFooter();

                    return isHeader || isFooter ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    private boolean isHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getItemViewType() == ITEM_VIEW_TYPE_HEADER;
    }

    private boolean isFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getItemViewType() == ITEM_VIEW_TYPE_FOOTER;
    }
}
