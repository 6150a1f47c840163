/*
 * Wraps a RecyclerView inside pull-to-refresh and load-more containers inflated from one layout,
 * and exposes calls that configure and drive them. setupList installs the layout manager, an
 * optional decoration, the pull header and a HeaderFooterAdapter around the caller's adapter, and
 * decides whether load more is allowed. The refresh and load-more handlers are set separately. A
 * refresh starts through autoRefreshToTop or a pull and ends with refreshComplete, and each
 * load-more pass ends with finishLoadMore.
 */
package com.landanex.dating.chat.views.common.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.app.imageloader.ScrollListener
import com.landanex.dating.chat.views.common.recyclerview.headerfooter.HeaderFooterAdapter
import `in`.srain.cube.views.loadmore.LoadMoreRecycleViewContainer
import `in`.srain.cube.views.loadmore.LoadMoreHandler as d_2
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.b_2
import `in`.srain.cube.views.ptr.c_2

class IWPtrRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts true and is replaced by setupList's loadMore argument; when it is false,
     * setLoadMoreHandler and finishLoadMore throw IllegalArgumentException.
     */
    private var allowLoadMore: Boolean = true

    init {
        LayoutInflater.from(context).inflate(R.layout.iw_ptr_recycler_view, this, true)
    }

    /**
     * Does nothing unless this view is visible; scrolling to position 0 first puts the list at its
     * top before the refresh starts.
     */
    fun autoRefreshToTop() {
        if (visibility == View.VISIBLE) {
            findViewById<RecyclerView>(ViewIds.ptrRecyclerView).scrollToPosition(0)
            findViewById<PtrFrameLayout>(ViewIds.ptrRecyclerViewContainerLayout).autoRefresh()
        }
    }

    fun refreshComplete() {
        findViewById<PtrFrameLayout>(ViewIds.ptrRecyclerViewContainerLayout).refreshComplete()
    }

    fun setDefaultPtrHandler(onPtrRecyclerViewRefresh: OnRefreshListener) {
        findViewById<PtrFrameLayout>(ViewIds.ptrRecyclerViewContainerLayout)
            .setPtrHandler(object : c_2 {
                // Forwards the container's refresh callback to the caller's listener.
                override fun a(frame: PtrFrameLayout) {
                    onPtrRecyclerViewRefresh.onRefresh()
                }

                // Passes the RecyclerView, not the content view the container supplies, to b_2.b
                // and returns its result.
                override fun a(frame: PtrFrameLayout, content: View, header: View) =
                    b_2.b(frame, findViewById<RecyclerView>(ViewIds.ptrRecyclerView), header)
            })
    }

    fun setLoadMoreHandler(loadMoreHandler: d_2) {
        if (!allowLoadMore) {
            throw IllegalArgumentException("allowLoadMore = false!")
        }

        findViewById<LoadMoreRecycleViewContainer>(ViewIds.ptrRecyclerViewContainer)
            .setLoadMoreHandler(loadMoreHandler)
    }

    fun <VH : RecyclerView.ViewHolder> setupList(
        container: ViewGroup,
        layoutManager: RecyclerView.LayoutManager,
        itemDecoration: RecyclerView.ItemDecoration? = null,
        adapter: RecyclerView.Adapter<VH>,
        headerView: View? = null,
        footerView: View? = null,
        loadMore: Boolean = true
    ) {
        findViewById<RecyclerView>(ViewIds.ptrRecyclerView).layoutManager = layoutManager
        if (itemDecoration != null) {
            findViewById<RecyclerView>(ViewIds.ptrRecyclerView).addItemDecoration(itemDecoration)
        }

        // The container argument only supplies layout params for the inflated pull header; the
        // header is not attached to it.
        findViewById<PtrFrameLayout>(ViewIds.ptrRecyclerViewContainerLayout)
            .setHeaderView(LayoutInflater.from(context).inflate(R.layout.layout_top_list_header,
                                                                container,
                                                                false))

        // The RecyclerView gets this wrapper rather than the caller's adapter, and the optional
        // header and footer views are given to the wrapper.
        val headerFooterAdapter = HeaderFooterAdapter(adapter)
        if (headerView != null) {
            headerFooterAdapter.setHeaderView(headerView)
        }

        if (footerView != null) {
            headerFooterAdapter.setFooterView(footerView)
        }

        findViewById<RecyclerView>(ViewIds.ptrRecyclerView).adapter = headerFooterAdapter
        allowLoadMore = loadMore

        // Each call adds another ScrollListener and, if one is given, another decoration, so
        // calling setupList again stacks them.
        findViewById<RecyclerView>(ViewIds.ptrRecyclerView).addOnScrollListener(ScrollListener())
    }

    fun finishLoadMore(hasMoreData: Boolean) {
        if (!allowLoadMore) {
            throw IllegalArgumentException("allowLoadMore = false!")
        }

        // The two boolean arguments are swapped between the cases: more data passes (false, true),
        // otherwise (true, false).
        if (hasMoreData) {
            findViewById<LoadMoreRecycleViewContainer>(ViewIds.ptrRecyclerViewContainer)
                .loadMoreFinish(false, true)
        } else {
            findViewById<LoadMoreRecycleViewContainer>(ViewIds.ptrRecyclerViewContainer)
                .loadMoreFinish(true, false)
        }
    }

    /**
     * Implemented by the caller and invoked when a pull refresh fires, once setDefaultPtrHandler
     * has installed it.
     */
    interface OnRefreshListener {
        fun onRefresh()
    }
}
