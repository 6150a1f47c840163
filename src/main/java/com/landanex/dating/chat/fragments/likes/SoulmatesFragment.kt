/*
 * Shows soulmates as a paged two-column grid, with pull-to-refresh, load-more, retry and an
 * empty-state placeholder. Every load goes through loadSoulmates, which stores the page parameters
 * and runs SoulmateListTask. Results come back as a SoulmatesHolder on the EventBus while the
 * fragment is between onStart and onStop. showSoulmates then reads the stored pageParams to decide
 * whether to replace or extend the list. A first page that comes back empty switches to the
 * placeholder.
 */
package com.landanex.dating.chat.fragments.likes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.landanex.dating.chat.R
import com.landanex.dating.chat.events.stats.CountHolder
import com.landanex.dating.chat.events.stats.SoulmatesHolder
import com.landanex.dating.chat.app.requests.BaseApiJob
import com.landanex.dating.chat.r.likes.SoulmateListTask
import com.landanex.dating.chat.models.IWError
import com.landanex.dating.chat.models.likes.SoulmateList
import com.landanex.dating.chat.paging.PageListParams
import com.landanex.dating.chat.utils.ListUtils
import com.landanex.dating.chat.views.IWRefreshLayout
import com.landanex.dating.chat.views.w.AdapterHelper
import com.landanex.dating.chat.views.w.MultiTypeAdapter
import com.landanex.dating.chat.views.w.SoulmateBinder
import com.landanex.dating.chat.views.common.LoadMoreFooterView
import com.landanex.dating.chat.views.common.recyclerview.IWPtrRecyclerView
import com.landanex.dating.chat.views.common.recyclerview.ItemSpacingDecoration
import com.landanex.dating.chat.views.likes.LikesPlaceHolderView
import de.greenrobot.event.EventBus
import `in`.srain.cube.views.loadmore.LoadMoreContainer
import `in`.srain.cube.views.loadmore.LoadMoreHandler
import kotlinx.android.synthetic.main.fragment_soulmates.*

class SoulmatesFragment : BaseLikesFragment(), LikesPlaceHolderView.LikesPlaceHolderListener {

    private lateinit var mSoulmatesAdapter: AdapterHelper
    // All soulmates loaded so far, across pages
    private var mSoulmateList: SoulmateList? = null

    private lateinit var mLoadMoreFootView: LoadMoreFooterView
    // Parameters of the latest request; showSoulmates relies on them to tell a first page from a
    // later one.
    private var pageParams: PageListParams = createPageParams()

    private fun createPageParams(): PageListParams {
        // Every fresh load, retry and refresh starts from a first page of 20.
        return PageListParams(20)
    }

    private fun setupListeners() {
        refreshLayoutYourSoulmates.apply {
            setRetryHandler(object : IWRefreshLayout.RetryHandler {
                override fun onRetry() {
                    refreshLayoutYourSoulmates.startRetryAnimation()
                    loadSoulmates(createPageParams())
                }
            })
        }

        ptRecyclerViewYourSoulmates.apply {
            setDefaultPtrHandler(object : IWPtrRecyclerView.OnRefreshListener {
                override fun onRefresh() {
                    loadSoulmates(createPageParams())
                }
            })

            setLoadMoreHandler(object : LoadMoreHandler {
                override fun onLoadMore(loadMoreContainer: LoadMoreContainer?) {
                    // The next page is derived from whatever pageParams the last request set.
                    val nextPageParams = PageListParams.nextPage(pageParams)
                    loadSoulmates(nextPageParams)
                }
            })
        }

        // The footer stays hidden until a full page has arrived.
        mLoadMoreFootView.hide()

        tvUnlockYourSoulmates.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    openPage("ADVANCED_SEARCH_SCREEN")
                }
            })
        }

    }

    // Placeholder callback; reloads from the first page.
    override fun onRelease() {
        loadSoulmates(createPageParams())
    }

    override fun loadData() {
        loadSoulmates(pageParams)
    }

    // Hides the unlock prompt and starts a pull-to-refresh, which loads the first page again.
    override fun onVisible() {
        tvUnlockYourSoulmates.apply {
            visibility = View.GONE
        }
        ptRecyclerViewYourSoulmates.apply {
            autoRefreshToTop()
        }
    }

    override fun onActionClick(action: Int) {
        // Only action 2 is handled, by posting CountHolder(2); any other action is ignored.
        if (2 == action) {
            EventBus.getDefault().post(CountHolder(2))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SoulmatesFragment {
            return SoulmatesFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_soulmates, container, false)
    }

    // Receives task results; with registration in onStart and onStop, results posted while stopped
    // are not delivered here.
    @Suppress("unused")
    fun onEventMainThread(event: SoulmatesHolder) {
        showSoulmates(event.soulmates)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout root must be a ViewGroup, or this cast throws.
        val rootView: ViewGroup = view as ViewGroup
        setupAdapter(rootView)
        setupListeners()
    }

    private fun setupAdapter(container: ViewGroup) {
        val adapter = MultiTypeAdapter()
        mSoulmatesAdapter = AdapterHelper(adapter)
        mSoulmatesAdapter.register(SoulmateList.SoulmateBean::class.java, SoulmateBinder(this))

        mLoadMoreFootView = LoadMoreFooterView(container.context)
        // Two columns, matching the spacing decoration's span of 2.
        ptRecyclerViewYourSoulmates.setupList(container,
                GridLayoutManager(context, 2),
                ItemSpacingDecoration(false, 2),
                mSoulmatesAdapter.getAdapter(),
                null,
                mLoadMoreFootView)
    }

    private fun loadSoulmates(params: PageListParams) {
        // Stored before the request, so a response is read against the most recent request's
        // parameters, not necessarily its own.
        pageParams = params
        execute(SoulmateListTask(pageParams, chatActivity, object : BaseApiJob.JobErrorCallback{
            override fun onError(iwError: IWError?) {
                // Safe call, since the view may already be gone when the error arrives.
                refreshLayoutYourSoulmates?.showRetry()
            }
        }))
    }

    private fun showSoulmates(soulmateList: SoulmateList) {
        refreshLayoutYourSoulmates.hideLoadingState()
        val placeholderLayout = placeholderViewYourSoulmates
        if (placeholderLayout.visibility == View.VISIBLE) {
            placeholderViewYourSoulmates.refresh()
        }
        refreshLayoutYourSoulmates.visibility = View.GONE
        // An empty first page shows the placeholder and returns early, leaving the stored list, the
        // adapter and the load-more state unchanged. An empty later page only ends loading more.
        if (ListUtils.isEmpty(soulmateList.soulmates) && pageParams.isFirstPage) {
            tvUnlockYourSoulmates.visibility = View.GONE
            ptRecyclerViewYourSoulmates.visibility = View.GONE
            placeholderViewYourSoulmates.visibility = View.VISIBLE
            placeholderViewYourSoulmates.apply {
                setCategory(2)
                setPlaceHolderListener(this@SoulmatesFragment)
            }

            return

        }
        // The unlock prompt shows only when chat is not ready and the page has not been marked
        // visible.
        tvUnlockYourSoulmates.visibility = if (isChatReady || isVisibleToUser()) View.GONE else View.VISIBLE
        ptRecyclerViewYourSoulmates.visibility = View.VISIBLE
        placeholderViewYourSoulmates.visibility = View.GONE

        // Fullness is judged on the raw page, including entries without a user.
        val loadFull = pageParams.isFull(soulmateList.soulmates)
        // A full page keeps load-more enabled and shows the footer; a short page hides it.
        ptRecyclerViewYourSoulmates.finishLoadMore(loadFull)
        if (loadFull) {
            mLoadMoreFootView.show()
        } else {
            mLoadMoreFootView.hide()
        }

        // A first page replaces the stored list; later pages are appended to it.
        if (pageParams.isFirstPage) {
            mSoulmateList = soulmateList
        } else {
            mSoulmateList?.soulmates?.addAll(soulmateList.soulmates)
        }

        // Null-user entries stay in mSoulmateList but are filtered here on every render. For
        // example, a page of 20 with 3 such entries stores 20 and displays 17.
        val items = ArrayList<SoulmateList.SoulmateBean>()
        for (soulmate in mSoulmateList!!.soulmates) {
            if (soulmate.user != null) {
                items.add(soulmate)
            }
        }
        mSoulmatesAdapter.setItems(items)
        // Ends the pull-to-refresh indicator once the adapter has the new items.
        ptRecyclerViewYourSoulmates.refreshComplete()
    }

}
