/*
 * Shows the candidates for one date event in a two-column grid and lets the organiser pick a
 * winner, open a chat or view a profile. Pages are loaded with CandidatesLoadTask, and results
 * come back as EventBus events, which this fragment only receives between onResume and onPause.
 * Blocked candidates who are not the winner are left out of the list and counted in a footer. A
 * CandidateActionEvent routes a candidate tap by action code, and choosing a winner runs
 * CandidateSelectTask. A successful DateWinnerEvent writes the winner id into the arguments, sets
 * the activity result and goes back. The arguments bundle holds DATE_WINNER, which is read when
 * items are built and compared when a candidate is removed.
 */
package com.landanex.dating.chat.fragments.datemanager

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.headerfooter.songhang.library.SmartRecyclerAdapter
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.activities.ChatActivity
import com.landanex.dating.chat.adapters.datemanager.DateManagerCandidateAdapter
import com.landanex.dating.chat.adapters.items.BaseItem
import com.landanex.dating.chat.adapters.items.datemanager.SelectedCandidateItem
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper
import com.landanex.dating.chat.dialog.candidate.CandidateSelectView
import com.landanex.dating.chat.events.datemanager.CandidateActionEvent
import com.landanex.dating.chat.events.datemanager.CandidatesLoadedEvent
import com.landanex.dating.chat.events.datemanager.DateWinnerEvent
import com.landanex.dating.chat.events.datemanager.UserBlockedEvent
import com.landanex.dating.chat.o.time.TimeHolder
import com.landanex.dating.chat.font.LatoRegularTextView
import com.landanex.dating.chat.fragments.BaseFragment2
import com.landanex.dating.chat.fragments.profile.UserProfileVerticalFragment
import com.landanex.dating.chat.models.IWError
import com.landanex.dating.chat.models.datemanager.IWCandidate
import com.landanex.dating.chat.paging.PageListParams
import com.landanex.dating.chat.app.requests.BaseApiJob
import com.landanex.dating.chat.requests.datemanager.CandidateSelectTask
import com.landanex.dating.chat.requests.datemanager.CandidatesLoadTask
import com.landanex.dating.chat.tracking.EventTrackCode
import com.landanex.dating.chat.utils.ViewUtils
import com.landanex.dating.chat.utils.AppUtils
import com.landanex.dating.chat.views.IWRefreshLayout
import com.landanex.dating.chat.views.IWToolbar
import d.s.a.f_2
import de.greenrobot.event.EventBus
import java.io.Serializable

class DateSelectWinnerFragment : BaseFragment2(),
    BaseApiJob.JobErrorCallback,
    DateCandidateCallback {

    /**
     * Passed to startFragmentForResult when a profile is opened from a UserBlockedEvent.
     */
    private val requestCode = 78545

    private lateinit var winnerAdapter: DateManagerCandidateAdapter
    /**
     * Created once in onViewCreated and reused for every selection: action 1 swaps its content
     * view, and both a selection and cancel hide it.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * isFirstPage decides whether a loaded page replaces the list or is appended to it; retry
     * resets this to the first page.
     */
    var pageListParams: PageListParams = PageListParams(200)
    private lateinit var selectWinnerFooterView: ViewGroup

    /**
     * Adds up over every loaded page and over each non-winner removal event, and its total is
     * shown in the footer text.
     */
    private var blockedCount: Int = 0

    companion object Factory {

        fun newInstance(title: String, candidates: Int, eventId: Int, winnerId: Long): DateSelectWinnerFragment {
            val fragment = DateSelectWinnerFragment()
            val bundle = Bundle()
            bundle.putString("DATE_TITLE", title)
            bundle.putInt("DATE_CANDIDATES", candidates)
            bundle.putInt("DATE_EVENT_ID", eventId)
            bundle.putLong("DATE_WINNER", winnerId)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dates_winner_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetDialog = BottomSheetDialog(context!!)

        val title: String = arguments?.getString("DATE_TITLE")?:""
        val candidates: Int? = arguments?.getInt("DATE_CANDIDATES")
        // With a count of 1 the singular string is used; any other value, for example 3, is
        // formatted into the plural counter string.
        val candidatesText: String = if (candidates == 1) {
            resources.getString(R.string.ls_dm_candidate_counter_single)
        } else {
            AppUtils.formatUs(resources.getString(R.string.ls_dm_candidate_counter), candidates)
        }

        requireView().findViewById<IWToolbar>(ViewIds.toolbar)
            .setBackNavigationIcon()
            .setTwoLineTextStyle()
            .setTitleText(title)
            .setSubtitleText(candidatesText)
            .setNavigationBackAction(this)
            .setBackgroundRes(R.drawable.common_placeholder_4_x_3_blue)

        val recycler = requireView().findViewById<RecyclerView>(ViewIds.recycleView)

        // layouts manager
        recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // setup adapter
        winnerAdapter = DateManagerCandidateAdapter(context)
        recycler.adapter = SmartRecyclerAdapter(winnerAdapter)

        // footer view
        selectWinnerFooterView = ViewUtils.inflateCommonFooter(baseContext, recycler)
        // The footer inflated above holds commonFooterViewText, which updateFooter later writes.
        // It is passed to the wrapper adapter, read back from the recycler.
        val smartAdapter = recycler.adapter as SmartRecyclerAdapter
        smartAdapter.a(selectWinnerFooterView)

        // first page
        loadCandidates()

        // configure retry handler
        requireView().findViewById<IWRefreshLayout>(ViewIds.refreshLayout)
            .retryHandler = object : IWRefreshLayout.RetryHandler {
            override fun onRetry() {
                // Resetting to the first page makes the next CandidatesLoadedEvent replace the
                // items instead of appending to them.
                pageListParams = PageListParams.firstPage(pageListParams)
                loadCandidates()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadCandidates() {
        // getInt returns 0 for a missing key, so -1 is used only when the arguments are null.
        val eventId: Int = arguments?.getInt("DATE_EVENT_ID")?:-1
        runJob(CandidatesLoadTask(context, eventId, pageListParams, this))
    }

    /**
     * EventBus calls this on the posting thread. The error case comes through onError, because the
     * load task is given this fragment as its error callback.
     */
    fun onEvent(event: CandidatesLoadedEvent) {
        // hide loading state for refresh view
        requireView().findViewById<IWRefreshLayout>(ViewIds.refreshLayout).hideLoadingState()
        // clear state
        clearRefreshState()
        // prepare list of data
        val items = ArrayList<BaseItem>()
        // For example, a page of 5 candidates with 2 blocked non-winners gives 3 items and adds 2
        // to blockedCount. A blocked winner stays in the list.
        event.result.candidates.forEach { candidate ->

            if (candidate.user.isBlocked && !candidate.isWinnerFlag()) {
                blockedCount++
            } else {
                // The winner id is read again for each candidate, so an id written by a
                // DateWinnerEvent is used for items built afterwards.
                val winnerId = arguments?.getLong("DATE_WINNER") ?: -1L
                items.add(SelectedCandidateItem(candidate, winnerId))
            }

        }
        if (pageListParams.isFirstPage) {
            winnerAdapter.items = items
        } else {
            winnerAdapter.items.addAll(items)
        }
        // show blocked if needed
        updateFooter(blockedCount)
    }

    private fun updateFooter(blockedCount: Int) {
        if (blockedCount > 0) {
            requireView().findViewById<LatoRegularTextView>(ViewIds.commonFooterViewText).text = AppUtils.formatUs(getString(R.string.ls_dm_candidate_blocked_users), blockedCount)
        } else {
            requireView().findViewById<LatoRegularTextView>(ViewIds.commonFooterViewText).text = ""
        }
    }

    /**
     * Retry is offered only when the first page fails; a failed later page leaves the list that is
     * already shown.
     */
    override fun onError(error: IWError?) {
        f_2.a(error?.originalErrorMessage)
        if (pageListParams.isFirstPage) {
            requireView().findViewById<IWRefreshLayout>(ViewIds.refreshLayout).showRetry()
        }
    }

    /**
     * refreshChat runs right after the job is started, without waiting for the job's
     * DateWinnerEvent.
     */
    override fun onCandidateSelected(candidate: IWCandidate) {
        // start the selection job
        runJob(CandidateSelectTask(context!!, candidate,this))
        // hide bottom sheet dialog
        bottomSheetDialog.hide()
        refreshChat()
    }

    override fun cancel() {
        bottomSheetDialog.hide()
    }

    /**
     * A blocked candidate stops every action and only shows a message. Action 1 opens the
     * selection sheet, 2 opens a chat and 3 opens the profile; any other code does nothing.
     */
    fun onEvent(event: CandidateActionEvent) {
        if (event.candidate.user.isBlocked) {
            sendMessage(context!!.getString(R.string.ls_message_notification_user_blocked))
            return
        }

        when (event.action) {

            1 -> {
                val view = CandidateSelectView(context!!)
                view.winnerInterface = this
                view.setCandidate(event.candidate)
                bottomSheetDialog.setContentView(view)
                bottomSheetDialog.show()
            }

            2 -> {
                var thread: Serializable? = null
                // If a local chat user exists, its thread is looked up. The intent then carries
                // either CHAT_THREAD with that thread or, when no thread is found, USER_ENTITY
                // with the candidate's user.
                val user = IWChatUserDaoWrapper.getInstance().findByUserId(event.candidate.user.user_id)
                if (user != null) {
                    thread = IWChatThreadDaoWrapper.getInstance().findThread(user.chatThreadId!!.toLong())
                }
                Intent(baseContext, ChatActivity::class.java).also { intent ->
                    intent.putExtra(if (thread != null) {
                        "CHAT_THREAD"
                    } else {
                        "USER_ENTITY"
                    }, thread?:event.candidate.user)
                    startActivity(intent)
                }
            }
            3 -> {
                openFragment(UserProfileVerticalFragment.newInstanceForUser(event.candidate.user))
            }
        }
    }

    /**
     * Only success is handled; a failed selection leaves the screen as it is.
     */
    fun onEvent(event: DateWinnerEvent) {
        if (event.isSuccess) {
            trackEvent(EventTrackCode.DATE_MANAGER_SUCCESSFUL_DATES)
            activity!!.setResult(321321, null)
            // Storing the winner in the arguments makes DATE_WINNER reflect the new choice, which
            // the removal handler compares against.
            arguments!!.putLong("DATE_WINNER", event.winner.userId)
            goBack()
        }
    }

    /**
     * The time value is used as a candidate id: it is passed to removeCandidate and compared with
     * DATE_WINNER.
     */
    fun onEventMainThread(event: TimeHolder) {
        winnerAdapter.removeCandidate(event.time)
        winnerAdapter.notifyDataSetChanged()
        // compare the removed id with the current winner
        val mySelectedId = arguments?.getLong("DATE_WINNER", -1L)
        val selectedId = event.time

        // the winner was removed
        if (mySelectedId == selectedId) {
            // Removing the current winner sets the same result code as a successful selection; any
            // other removal counts as blocked and updates the footer.
            activity!!.setResult(321321, null)
        } else {
            blockedCount++
            updateFooter(blockedCount)
        }
    }

    fun onEventMainThread(event: UserBlockedEvent) {

        // Acts only on a real, non-deleted user other than the signed-in account. A blocked user
        // gets a message; anyone else has their profile opened for a result.
        if (event.user.user_id > 0 && event.user.deleted == 0 && event.user.user_id != myProfile.account.user_id) {
            if (event.user.isBlocked) {
                sendMessage(context!!.getString(R.string.ls_message_notification_user_blocked))
            } else {
                startFragmentForResult(UserProfileVerticalFragment.newInstanceForUser(event.user), requestCode)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Registration is tied to the resumed state, so events posted while the fragment is paused
        // are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

}
