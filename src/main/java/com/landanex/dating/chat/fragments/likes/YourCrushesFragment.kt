/*
 * Shows the user's crushes as a two-column grid with pull-to-refresh, load-more paging, a retry
 * state and an empty-list placeholder. Every load goes through requestPage, which stores the page
 * parameters and queues a LikesListTask. Results do not come back from the task itself: they
 * arrive as CrushesHolder events on the main thread, received only while the fragment is started,
 * and showCrushes renders them. The pageParams field and the accumulated crushesList are shared
 * between the request side and the response side, so each response is read against the parameters
 * of the latest request.
 */
package com.landanex.dating.chat.fragments.likes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.events.stats.CountHolder
import com.landanex.dating.chat.events.stats.CrushesHolder
import com.landanex.dating.chat.models.IWError
import com.landanex.dating.chat.models.likes.IWCrushesList
import com.landanex.dating.chat.paging.PageListParams
import com.landanex.dating.chat.app.requests.BaseApiJob
import com.landanex.dating.chat.r.likes.LikesListTask
import com.landanex.dating.chat.utils.ListUtils
import com.landanex.dating.chat.views.IWRefreshLayout
import com.landanex.dating.chat.views.w.AdapterHelper
import com.landanex.dating.chat.views.w.CrushesBinder
import com.landanex.dating.chat.views.w.MultiTypeAdapter
import com.landanex.dating.chat.views.common.LoadMoreFooterView
import com.landanex.dating.chat.views.common.recyclerview.IWPtrRecyclerView
import com.landanex.dating.chat.views.common.recyclerview.ItemSpacingDecoration
import com.landanex.dating.chat.views.likes.LikesPlaceHolderView
import de.greenrobot.event.EventBus
import `in`.srain.cube.views.loadmore.LoadMoreContainer
import `in`.srain.cube.views.loadmore.LoadMoreHandler

class YourCrushesFragment : BaseLikesFragment(), LikesPlaceHolderView.LikesPlaceHolderListener {
    private lateinit var crushesAdapter: AdapterHelper
    /**
     * All crushes loaded so far. A first page replaces it and later pages are appended to it; it
     * is null until a first page arrives.
     */
    private var crushesList: IWCrushesList? = null
    private lateinit var loadMoreFootView: LoadMoreFooterView

    /**
     * Parameters of the most recent request. showCrushes reads them to tell a first page from a
     * later one, and load-more derives the next page from them.
     */
    private var pageParams: PageListParams = createPageParams()

    /**
     * Fresh parameters with a page size of 20. Refresh, retry and release use them so that each
     * restarts paging instead of continuing from pageParams.
     */
    private fun createPageParams(): PageListParams {
        val pageSize = 20
        return PageListParams(pageSize)
    }

    private fun setupRetryHandler() {
        // The retry animation starts at once while the new request runs; if that request fails,
        // requestPage's error callback shows the retry state again.
        requireView().findViewById<IWRefreshLayout>(ViewIds.refreshLayoutYourCrushes).setRetryHandler(object : IWRefreshLayout.RetryHandler {
            override fun onRetry() {
                requireView().findViewById<IWRefreshLayout>(ViewIds.refreshLayoutYourCrushes).startRetryAnimation()
                requestPage(createPageParams())
            }
        })
    }

    override fun onRelease() {
        requestPage(createPageParams())
    }

    override fun loadData() {
        // Reuses the current pageParams, which stay the initial ones until some request replaces
        // them.
        requestPage(pageParams)
    }

    override fun onVisible() {
        requireView().findViewById<IWPtrRecyclerView>(ViewIds.ptRecyclerViewYourCrushes).autoRefreshToTop()
    }

    override fun onActionClick(action: Int) {
        // Only action 3 is handled, and it posts a CountHolder carrying the same value 3; any
        // other action is ignored.
        if (3 == action) {
            EventBus.getDefault().post(CountHolder(3))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_your_crushes, container, false)
    }

    fun onEventMainThread(event: CrushesHolder) {
        showCrushes(event.crushes)
    }

    override fun onStart() {
        super.onStart()
        // Matched by EventBus.getDefault().unregister(this) in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView(view as ViewGroup)
        setupRetryHandler()
    }

    private fun setupRecyclerView(container: ViewGroup) {
        crushesAdapter = AdapterHelper(MultiTypeAdapter())
        // CrushesBean is the only registered item type, and its binder is given this fragment.
        crushesAdapter.register(IWCrushesList.CrushesBean::class.java, CrushesBinder(this))
        val context = container.context
        loadMoreFootView = LoadMoreFooterView(context)
        val ptRecyclerView = requireView().findViewById(ViewIds.ptRecyclerViewYourCrushes) as IWPtrRecyclerView
        val layoutManager = GridLayoutManager(this.context, 2)
        val itemSpacingDecoration = ItemSpacingDecoration(false, 2)
        ptRecyclerView.setupList(container, layoutManager, itemSpacingDecoration, crushesAdapter.getAdapter(), null, loadMoreFootView)
        ptRecyclerView.setDefaultPtrHandler(object : IWPtrRecyclerView.OnRefreshListener {
            override fun onRefresh() {
                requestPage(createPageParams())
            }
        })
        ptRecyclerView.setLoadMoreHandler(object : LoadMoreHandler {
            override fun onLoadMore(loadMoreContainer: LoadMoreContainer) {
                // Advances from the parameters of the last request. requestPage then stores the
                // result, so the next load-more advances again from there.
                val nextPageParams = PageListParams.nextPage(pageParams)
                requestPage(nextPageParams)
            }
        })
        loadMoreFootView.hide()
    }

    /**
     * Nothing is returned here: success arrives later as a CrushesHolder event, and only errors
     * come back through this callback.
     */
    private fun requestPage(pageParams: PageListParams) {
        // Stored before the task starts because showCrushes has no other link to the request and
        // interprets the response with these parameters.
        this.pageParams = pageParams
        val likesListTask = LikesListTask(pageParams, chatActivity, object : BaseApiJob.JobErrorCallback {
            override fun onError(error: IWError) {
                // view may be null by the time an error arrives, so the retry state is shown only
                // while the view exists.
                val refreshLayout = view?.findViewById<IWRefreshLayout>(ViewIds.refreshLayoutYourCrushes)
                refreshLayout?.showRetry()
            }
        })
        addJob(likesListTask)
    }

    private fun showCrushes(crushesEntityList: IWCrushesList) {
        val refreshLayout = requireView().findViewById<IWRefreshLayout>(ViewIds.refreshLayoutYourCrushes)
        refreshLayout.hideLoadingState()
        val placeHolder = requireView().findViewById<LikesPlaceHolderView>(ViewIds.placeholderViewYourCrushes)
        if (placeHolder.visibility == View.VISIBLE) {
            placeHolder.refresh()
        }
        requireView().findViewById<IWRefreshLayout>(ViewIds.refreshLayoutYourCrushes).visibility = View.GONE
        // An empty or missing first page shows placeholder category 3, whose action clicks come
        // back to onActionClick. An empty later page only ends loading more.
        if (ListUtils.isEmpty(crushesEntityList.crushes) && pageParams.isFirstPage) {
            val recyclerView = requireView().findViewById<IWPtrRecyclerView>(ViewIds.ptRecyclerViewYourCrushes)
            recyclerView.visibility = View.GONE
            placeHolder.visibility = View.VISIBLE
            placeHolder.setCategory(3)
            placeHolder.setPlaceHolderListener(this)
        } else {
            val recyclerView = requireView().findViewById<IWPtrRecyclerView>(ViewIds.ptRecyclerViewYourCrushes)
            recyclerView.visibility = View.VISIBLE
            placeHolder.visibility = View.GONE
            // Every returned crush counts towards the page; only crushes with a user are shown
            val isFull = pageParams.isFull(
                crushesEntityList.crushes
            )
            // The same isFull result drives both the load-more state and the footer, so the two
            // stay in step.
            recyclerView.finishLoadMore(isFull)
            if (isFull) {
                loadMoreFootView.show()
            } else {
                loadMoreFootView.hide()
            }
            // On a first page the received list object itself is kept; on later pages the new
            // crushes are appended into it in place.
            if (pageParams.isFirstPage) {
                crushesList = crushesEntityList
            } else {
                val list = crushesList
                if (list != null) {
                    list.crushes?.addAll(crushesEntityList.crushes)
                }
            }
            // The adapter gets a filtered copy, not the stored list. For example, with 20 crushes
            // returned and 2 of them lacking a user, 18 cells are shown while all 20 stay in
            // crushesList.
            val tracksList = crushesList!!
            crushesAdapter.setItems(
                tracksList.crushes.filter {
                    it.user != null
                }
            )
            recyclerView.refreshComplete()
        }
    }

    companion object {
        fun createFragment(): YourCrushesFragment {
            return YourCrushesFragment()
        }

        @JvmStatic
        fun newInstance(): YourCrushesFragment {
            return createFragment()
        }
    }
}
