/*
 * Shows one kind of vote list, picked by the type string in the arguments, as a two-column paged
 * grid with pull-to-refresh, load-more and a retry view. Loading is split in two halves: loadPage
 * and loadFirstPage store the page parameters and run a VotesListTask, and the result comes back
 * later as a VotesItem event on EventBus. showVotes handles that event using whatever pageParams
 * holds by then, and either swaps in the empty placeholder or fills the adapter, replacing the
 * stored list on a first page and appending on later ones. The fragment listens on EventBus from
 * onViewCreated until onDestroyView.
 */
package com.landanex.dating.chat.fragments.likes

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.landanex.dating.chat.R
import com.landanex.dating.chat.activities.GalleryActivity
import com.landanex.dating.chat.o.placeholders.PlainMarker
import com.landanex.dating.chat.events.stats.CountHolder
import com.landanex.dating.chat.events.stats.IWVotesCountEvent
import com.landanex.dating.chat.events.stats.VotesItem
import com.landanex.dating.chat.extensions.BundleBuilder
import com.landanex.dating.chat.fragments.BaseFragment2
import com.landanex.dating.chat.models.IWError
import com.landanex.dating.chat.models.likes.IWVotesList
import com.landanex.dating.chat.paging.PageListParams
import com.landanex.dating.chat.app.requests.BaseApiJob
import com.landanex.dating.chat.r.likes.VotesListTask
import com.landanex.dating.chat.utils.ListUtils
import com.landanex.dating.chat.utils.ViewUtils
import com.landanex.dating.chat.views.IWRefreshLayout
import com.landanex.dating.chat.views.w.AdapterHelper
import com.landanex.dating.chat.views.w.MultiTypeAdapter
import com.landanex.dating.chat.views.w.VotesBinder
import com.landanex.dating.chat.views.common.LoadMoreFooterView
import com.landanex.dating.chat.views.common.recyclerview.IWPtrRecyclerView
import com.landanex.dating.chat.views.common.recyclerview.ItemSpacingDecoration
import com.landanex.dating.chat.views.likes.LikesPlaceHolderView
import de.greenrobot.event.EventBus
import `in`.srain.cube.views.loadmore.LoadMoreContainer
import `in`.srain.cube.views.loadmore.LoadMoreHandler
import kotlinx.android.synthetic.main.fragment_your_votes_classified.*

class VotesListFragment : BaseFragment2(),
        LikesPlaceHolderView.LikesPlaceHolderListener {

    companion object {

        /**
         * Stores the type string in the arguments, where the votesType getter reads it back; a
         * fragment built without this method fails with a null-pointer error on its first use of
         * votesType.
         */
        fun create(votesType: String): VotesListFragment {
            val fragment = VotesListFragment()
            fragment.arguments = BundleBuilder.build(
                    "ARG_VOTES_TYPE" to votesType
            )
            return fragment
        }
    }

    private lateinit var votesAdapter: AdapterHelper
    private lateinit var loadMoreFootView: LoadMoreFooterView

    private var unlocked: Boolean = false
    private var votesList: IWVotesList? = null
    private var votesHeader: ViewGroup? = null

    // Parameters of the last requested page; showVotes reads them when the response event arrives
    // to choose between replacing and appending, so each request must set them before its job
    // runs.
    private var pageParams = createPageParams()

    // The initial value, loadFirstPage and the retry handler all reset to the first page through
    // this one builder.
    private fun createPageParams(): PageListParams {
        return PageListParams(20)
    }

    private val votesType: String
        get() = arguments!!.getString("ARG_VOTES_TYPE") as String

    private fun initListeners() {
        pTRecyclerViewVotesClassified.setDefaultPtrHandler(object : IWPtrRecyclerView.OnRefreshListener {
            override fun onRefresh() {
                loadFirstPage()
            }
        })

        pTRecyclerViewVotesClassified.setLoadMoreHandler(object : LoadMoreHandler {
            // Asks for the page after the one stored in pageParams; loadPage records it, so the
            // response is treated as an appended page.
            override fun onLoadMore(container: LoadMoreContainer) {
                val nextPageParams = PageListParams.nextPage(pageParams)
                loadPage(nextPageParams)
            }
        })

        loadMoreFootView.hide()

        refreshLayoutVotesClassified.setRetryHandler(object : IWRefreshLayout.RetryHandler {
            // A retry always restarts from the first page, even when the failed request was a
            // later page.
            override fun onRetry() {
                refreshLayoutVotesClassified.startRetryAnimation()
                loadPage(createPageParams())
            }
        })

        // Requires the parent to be a BaseLikesFragment; the cast throws otherwise.
        tvUnlockVotesClassified.setOnClickListener {
            (parentFragment as BaseLikesFragment)
                    .openPage("VOTE_SCREEN")
        }
    }

    // Unlike loadPage, passes no error callback, so a failed refresh does not bring up the retry
    // view.
    private fun loadFirstPage() {
        pageParams = createPageParams()
        runJob(VotesListTask(votesType, pageParams, chatActivity, votesType, null))
    }

    override fun onRelease() {
        loadFirstPage()
    }

    // Hides the unlock text whatever value is passed; for the "in" list it also starts an
    // automatic refresh.
    fun setUnlocked(unlocked: Boolean) {
        this.unlocked = unlocked
        tvUnlockVotesClassified.setVisibility(View.GONE)

        if (votesType == "in") {
            pTRecyclerViewVotesClassified.autoRefreshToTop()
        }
    }

    @SuppressLint("SwitchIntDef")
    override fun onActionClick(action: Int) {
        // Called by the placeholder, whose category showVotes sets to 4 for the "in" type and 5
        // otherwise; other actions are ignored.
        when (action) {
            4 -> startActivity(Intent(chatActivity, GalleryActivity::class.java))
            5 -> {
                EventBus.getDefault().post(CountHolder(5))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_your_votes_classified, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    // Only the "in" list reacts: it shrinks the header to a height of 1 pixel, which keeps the
    // header in the list, and then reloads the first page.
    fun onEvent(event: PlainMarker) {
        if ("in" == votesType) {
            if (votesHeader != null) {
                val layoutParams = votesHeader!!.layoutParams
                layoutParams.height = 1
                votesHeader!!.layoutParams = layoutParams
            }
            loadFirstPage()
        }
    }

    // Every list instance receives every VotesItem, so the event's value is matched against this
    // fragment's type to keep each tab to its own results.
    fun onEventMainThread(event: VotesItem) {
        if (event.value == votesType) {
            showVotes(event.votes)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the first load, so the VotesItem reply to that load has a listener;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this)

        setupAdapter(view as ViewGroup)
        initListeners()
        loadPage(pageParams)
    }

    private fun setupAdapter(container: ViewGroup) {
        val adapter = MultiTypeAdapter()
        votesAdapter = AdapterHelper(adapter)
        val fromMe = "in" == votesType
        votesAdapter.register(IWVotesList.VotesEntity::class.java, VotesBinder(fromMe, parentFragment as BaseLikesFragment))

        // Header above the received votes while chat isn't ready
        if (!isChatReady && votesType == "in") {
            // The header text depends on the profile's gender value; a null profile takes the
            // second text.
            val text = if (myProfile != null && myProfile.account.gender == 2) {
                getString(R.string.ls_menu_text_votes_basic)
            } else {
                getString(R.string.ls_menu_text_votes_basic_explanation)
            }
            votesHeader = ViewUtils.inflateContentText(LayoutInflater.from(context), text)
        }

        loadMoreFootView = LoadMoreFooterView(container.context)

        // Told whether a header row exists, and given 2, the same count as the grid's span below.
        val decorations = ItemSpacingDecoration(
                votesHeader != null,
                2
        )
        pTRecyclerViewVotesClassified.setupList(
                container,
                GridLayoutManager(context, 2),
                decorations,
                votesAdapter.getAdapter(),
                votesHeader,
                loadMoreFootView
        )
    }

    private fun loadPage(params: PageListParams) {
        pageParams = params
        runJob(VotesListTask(votesType, params, chatActivity, votesType, object : BaseApiJob.JobErrorCallback {
            override fun onError(error: IWError) {
                // The callback can fire after the view is gone, when the synthetic view property
                // is null, so the retry view is shown only while it exists.
                if (refreshLayoutVotesClassified != null) {
                    refreshLayoutVotesClassified.showRetry()
                }
            }
        }))
    }

    private fun showVotes(votes: IWVotesList) {
        if (placeholderViewVotesClassified.visibility == View.VISIBLE) {
            placeholderViewVotesClassified.refresh()
        }

        // For a first page, an empty result swaps the list for the placeholder. It returns before the
        // stored list and load-more state are touched.
        if (ListUtils.isEmpty(votes.votes) && pageParams.isFirstPage) {
            tvUnlockVotesClassified.setVisibility(View.GONE)
            pTRecyclerViewVotesClassified.setVisibility(View.GONE)
            refreshLayoutVotesClassified.setVisibility(View.GONE)

            placeholderViewVotesClassified.setVisibility(View.VISIBLE)

            // update the text and button depends on the current situation
            val fromMe = "in" == votesType
            placeholderViewVotesClassified.setCategory(if (fromMe)
                4
            else
                5
            )
            placeholderViewVotesClassified.setPlaceHolderListener(this)
            return
        }

        // The unlock text shows only for a list that is not "out", while chat isn't ready and
        // setUnlocked hasn't been passed true.
        tvUnlockVotesClassified.setVisibility(if ("out" == votesType || isChatReady || unlocked) View.GONE else View.VISIBLE)
        pTRecyclerViewVotesClassified.setVisibility(View.VISIBLE)
        refreshLayoutVotesClassified.setVisibility(View.VISIBLE)

        placeholderViewVotesClassified.setVisibility(View.GONE)

        // Posts the overall total from the response, not this page's size; an empty first page
        // returns earlier and posts no count.
        EventBus.getDefault().post(IWVotesCountEvent(votesType, votes.allTotal))

        // A true result from isFull keeps load-more active and shows the footer; false hides it.
        val hasMore = pageParams.isFull(votes.votes)
        pTRecyclerViewVotesClassified.finishLoadMore(hasMore)
        if (hasMore) {
            loadMoreFootView.show()
        } else {
            loadMoreFootView.hide()
        }

        // A first page replaces the stored list object; later pages are appended to its votes in
        // place, and the whole list is handed to the adapter again.
        if (pageParams.isFirstPage) {
            votesList = votes
        } else if (votesList != null && votesList!!.votes != null) {
            votesList!!.votes.addAll(votes.votes)
        }
        votesAdapter.setItems(votesList!!.votes)
        refreshLayoutVotesClassified.hideLoadingState()
        pTRecyclerViewVotesClassified.refreshComplete()
    }
}
