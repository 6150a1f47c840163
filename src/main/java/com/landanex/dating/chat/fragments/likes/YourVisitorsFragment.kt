/*
 * Shows a paged two-column grid of profile visitors. Pages are fetched through GetVisitorsJob, and
 * results arrive as IWVisitorsListEvent on the default EventBus, which is registered in
 * onViewCreated and unregistered in onDestroyView. pageParams is shared state: requestFirstPage
 * resets it, requestVisitors overwrites it with the page being fetched, and displayVisitors reads
 * it to choose between replacing and appending to visitorsList. Pull-to-refresh, retry, onRelease
 * and PlainMarker events restart from the first page, while load-more asks for the page after the
 * current one.
 */
package com.landanex.dating.chat.fragments.likes

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.activities.GalleryActivity
import com.landanex.dating.chat.o.placeholders.PlainMarker
import com.landanex.dating.chat.events.stats.IWVisitorsListEvent
import com.landanex.dating.chat.extensions.BundleBuilder
import com.landanex.dating.chat.font.LatoBoldTextView
import com.landanex.dating.chat.app.requests.BaseApiJob
import com.landanex.dating.chat.jobs.likes.GetVisitorsJob
import com.landanex.dating.chat.models.IWError
import com.landanex.dating.chat.models.likes.IWVisitorsList
import com.landanex.dating.chat.paging.PageListParams
import com.landanex.dating.chat.utils.ListUtils
import com.landanex.dating.chat.utils.ViewUtils
import com.landanex.dating.chat.views.IWRefreshLayout
import com.landanex.dating.chat.views.w.AdapterHelper
import com.landanex.dating.chat.views.w.MultiTypeAdapter as TypedItemsAdapter
import com.landanex.dating.chat.views.w.VisitorsBinder
import com.landanex.dating.chat.views.common.LoadMoreFooterView
import com.landanex.dating.chat.views.common.recyclerview.IWPtrRecyclerView
import com.landanex.dating.chat.views.common.recyclerview.ItemSpacingDecoration
import com.landanex.dating.chat.views.likes.LikesPlaceHolderView
import de.greenrobot.event.EventBus
import `in`.srain.cube.views.loadmore.LoadMoreContainer
import `in`.srain.cube.views.loadmore.LoadMoreHandler

/**
 * Acts as the placeholder listener: displayVisitors hands itself to the placeholder view when the
 * first page is empty, and onActionClick receives its actions.
 */
class YourVisitorsFragment : BaseLikesFragment(), LikesPlaceHolderView.LikesPlaceHolderListener {

    /**
     * Created in setupAdapter, so setupAdapter must run before bindListeners, which hides it.
     */
    private lateinit var loadMoreFootView: LoadMoreFooterView
    /**
     * Stays null until a first page with entries is shown; later pages are appended to its
     * visitors list.
     */
    private var visitorsList: IWVisitorsList? = null
    private lateinit var visitorsAdapter: AdapterHelper
    private var pageParams: PageListParams = createPageParams()
    /**
     * Only set when chatReady is false; it is then the list header and makes the spacing
     * decoration account for a header.
     */
    private var explanationView: ViewGroup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_your_visitors, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // This order matters: bindListeners reads loadMoreFootView, which only exists after
        // setupAdapter.
        setupAdapter(view as ViewGroup)
        bindListeners()
    }

    /**
     * Each call builds a new params object, so assigning it always starts paging over from the
     * first page.
     */
    private fun createPageParams() = PageListParams(20)

    private fun bindListeners() {
        requireView().findViewById<IWPtrRecyclerView>(ViewIds.ptRecyclerViewYourVisitors).setDefaultPtrHandler(object : IWPtrRecyclerView.OnRefreshListener {
            override fun onRefresh() {
                requestFirstPage()
            }
        })
        requireView().findViewById<IWPtrRecyclerView>(ViewIds.ptRecyclerViewYourVisitors).setLoadMoreHandler(object : LoadMoreHandler {
            override fun onLoadMore(loadMoreContainer: LoadMoreContainer?) {
                // The next page is derived from the currently stored params, and requestVisitors
                // then stores it as the current page.
                requestVisitors(PageListParams.nextPage(pageParams))
            }
        })
        // The footer starts hidden; displayVisitors shows it only when isFull reports the page as
        // the last one.
        loadMoreFootView.hide()
        requireView().findViewById<IWRefreshLayout>(ViewIds.refreshLayoutYourVisitors).setRetryHandler(object : IWRefreshLayout.RetryHandler {
            override fun onRetry() {
                requireView().findViewById<IWRefreshLayout>(ViewIds.refreshLayoutYourVisitors).startRetryAnimation()
                requestFirstPage()
            }
        })
        requireView().findViewById<LatoBoldTextView>(ViewIds.tvUnlockYourVisitors).setOnClickListener { openPage("VISITOR_SCREEN") }
    }

    private fun requestFirstPage() {
        pageParams = createPageParams()
        // Runs with a null error callback, so a failed first-page reload does not show the retry
        // state, unlike requestVisitors.
        runJob(GetVisitorsJob(pageParams, chatActivity, null))
    }

    override fun onRelease() {
        requestFirstPage()
    }

    override fun loadData() {
        requestVisitors(pageParams)
    }

    override fun onVisible() {
        requireView().findViewById<LatoBoldTextView>(ViewIds.tvUnlockYourVisitors).visibility = View.GONE
        // Becoming visible hides the unlock prompt and pulls the list back to the top with a
        // refresh.
        requireView().findViewById<IWPtrRecyclerView>(ViewIds.ptRecyclerViewYourVisitors).autoRefreshToTop()
    }

    override fun onActionClick(actionId: Int) {
        // Only action id 0 is handled; every other id is ignored.
        if (actionId == 0) {
            startActivity(Intent(chatActivity, GalleryActivity::class.java))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    fun onEvent(event: PlainMarker) {
        if (explanationView != null) {
            // Collapse the explanation header before reloading
            val lp = explanationView!!.layoutParams
            lp.height = 1
            explanationView!!.layoutParams = lp
        }
        requestFirstPage()
    }

    fun onEventMainThread(event: IWVisitorsListEvent) {
        // EventBus calls onEventMainThread on the main thread, which is needed because
        // displayVisitors changes views.
        displayVisitors(event.data)
    }

    private fun setupAdapter(view: ViewGroup) {
        val adapter = TypedItemsAdapter()
        visitorsAdapter = AdapterHelper(adapter)
        visitorsAdapter.register(IWVisitorsList.VisitorsEntity::class.java, VisitorsBinder(this))

        if (!chatReady) {
            // Gender values 1 and 3 pick the basic explanation; any other value, including a null
            // account or gender, picks the other text.
            val visitorsPreviewText = if (myProfile.account?.gender == 1 || myProfile.account?.gender == 3) {
                getString(R.string.ls_menu_text_visitors_basic_explanation)
            } else {
                getString(R.string.ls_menu_text_visitors_men_explanation)
            }
            explanationView = ViewUtils.inflateContentText(LayoutInflater.from(requireContext()), visitorsPreviewText)
        }
        loadMoreFootView = LoadMoreFooterView(view.context)
        // Two columns; the spacing decoration is told whether a header view is present.
        requireView().findViewById<IWPtrRecyclerView>(ViewIds.ptRecyclerViewYourVisitors).setupList(view, GridLayoutManager(requireContext(), 2), ItemSpacingDecoration(explanationView != null, 2),
                visitorsAdapter.getAdapter(), explanationView, loadMoreFootView)
    }

    private fun requestVisitors(pageParams: PageListParams) {
        // Stored before the job runs so that displayVisitors judges the result against the page
        // that was requested.
        this.pageParams = pageParams
        val createVisitorsListJob = GetVisitorsJob(pageParams, chatActivity, object : BaseApiJob.JobErrorCallback {
            override fun onError(error: IWError?) {
                // Uses view? because the error can arrive after the fragment's view has been
                // destroyed.
                view?.findViewById<IWRefreshLayout>(ViewIds.refreshLayoutYourVisitors)?.showRetry()
            }
        })
        runJob(createVisitorsListJob)
    }

    private fun displayVisitors(visitorsEntityList: IWVisitorsList) {
        // Any result ends the loading state and hides the refresh layout, and a placeholder that
        // is still visible is refreshed first.
        requireView().findViewById<IWRefreshLayout>(ViewIds.refreshLayoutYourVisitors).hideLoadingState()
        val placeHolderView = requireView().findViewById<LikesPlaceHolderView>(ViewIds.placeholderViewYourVisitors)
        if (placeHolderView.visibility == View.VISIBLE) {
            placeHolderView.refresh()
        }
        requireView().findViewById<IWRefreshLayout>(ViewIds.refreshLayoutYourVisitors).visibility = View.GONE
        val tvUnlockForParticipants = requireView().findViewById<LatoBoldTextView>(ViewIds.tvUnlockYourVisitors)
        val ptRecyclerViewYourVisitors = requireView().findViewById<IWPtrRecyclerView>(ViewIds.ptRecyclerViewYourVisitors)

        // An empty first page returns before the footer and adapter are touched. An empty later
        // page only ends loading more, so items already accumulated stay shown.
        if (ListUtils.isEmpty(visitorsEntityList.visitors) && pageParams.isFirstPage) {
            tvUnlockForParticipants.visibility = View.GONE
            ptRecyclerViewYourVisitors.visibility = View.GONE
            placeHolderView.visibility = View.VISIBLE
            placeHolderView.setPlaceHolderListener(this)
            return
        }

        // The unlock prompt shows only while chat is not ready and the fragment is not visible to
        // the user.
        tvUnlockForParticipants.visibility = if (!chatReady && !isVisibleToUser()) View.VISIBLE else View.GONE
        ptRecyclerViewYourVisitors.visibility = View.VISIBLE
        placeHolderView.visibility = View.GONE
        // Every returned entry counts towards the page, including entries without a user.
        val isLastPage = pageParams.isFull(visitorsEntityList.visitors)
        ptRecyclerViewYourVisitors.finishLoadMore(isLastPage)
        if (isLastPage) {
            loadMoreFootView.show()
        } else {
            loadMoreFootView.hide()
        }
        when {
            // A first page replaces the stored list; a later page extends it, so for example two
            // pages of 20 give 40 stored entries.
            pageParams.isFirstPage -> visitorsList = visitorsEntityList
            else -> visitorsList?.visitors?.addAll(visitorsEntityList.visitors)
        }
        // Entries without a user stay in visitorsList but are filtered out of what the adapter
        // shows.
        visitorsAdapter.setItems(visitorsList!!.visitors.filter { x -> x.user != null })
        ptRecyclerViewYourVisitors.refreshComplete()
    }

    companion object {

        @JvmStatic
        fun newInstance(yourVisitorsTotal: Int): YourVisitorsFragment {
            val fragment = YourVisitorsFragment()
            // The total is passed only as a fragment argument under this key.
            fragment.arguments = BundleBuilder.build("ARG_YOUR_VISITORS_TOTAL" to yourVisitorsTotal)
            return fragment
        }
    }
}
