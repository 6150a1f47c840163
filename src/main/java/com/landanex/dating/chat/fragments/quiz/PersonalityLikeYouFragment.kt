/*
 * Shows a two-column grid of users who share the quiz personality passed in the arguments, and
 * loads them page by page through YouViewModel. onCreateView binds the views and starts the first
 * load. Each page arrives as a UsersLoadedEvent over EventBus, which appends it to users and
 * refreshes the adapter. The adapter's load-more callback asks for the next page, and isLoading,
 * hasMore and pager keep those requests in order. VoteEvent updates a shown user's vote and can
 * open the crush animation.
 */
package com.landanex.dating.chat.fragments.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.landanex.dating.chat.R
import com.landanex.dating.chat.adapters.UserInfoCardAdapter
import com.landanex.dating.chat.fragments.BaseFragment2
import com.landanex.dating.chat.fragments.CrushAnimationFragment
import com.landanex.dating.chat.fragments.community.CommunityUserListener
import com.landanex.dating.chat.fragments.profile.UserProfileVerticalFragment
import com.landanex.dating.chat.models.IWQuizCategory
import com.landanex.dating.chat.models.IWQuizPersonality
import com.landanex.dating.chat.models.IWVoteEntity
import com.landanex.dating.chat.models.UsersEntity
import com.landanex.dating.chat.utils.AppUtils
import com.landanex.dating.chat.views.IWRefreshLayout
import com.landanex.dating.chat.views.IWToolbar
import com.landanex.dating.chat.app.events.avatar.UsersLoadedEvent
import com.landanex.dating.chat.communities.VoteEvent
import com.landanex.dating.chat.tracking.EventTrackCode
import com.landanex.dating.chat.paging.PageListParams
import com.landanex.dating.chat.extensions.BundleBuilder
import com.landanex.dating.chat.viewmodel.quiz.YouViewModel
import com.landanex.dating.chat.job.vote.VoteForJob

import d.m.g.o_2
import d.m.g.t

import de.greenrobot.event.EventBus

import kotlin.math.abs

/**
 * Registers itself as the app bar offset listener, the adapter's user and load-more listener, and
 * the listener object passed to submitPersonality.
 */
class PersonalityLikeYouFragment : BaseFragment2() ,
        AppBarLayout.OnOffsetChangedListener,
        CommunityUserListener ,
        UserInfoCardAdapter.OnLoadMoreListener,
        o_2.a_2 {

    private lateinit var toolbar: IWToolbar
    private lateinit var appBarLayout:AppBarLayout
    private lateinit var barLayoutBg: View
    private lateinit var refreshLayout: IWRefreshLayout
    private lateinit var personalityDesc: TextView
    private lateinit var headerImage: ImageView
    private lateinit var recyclerView: RecyclerView
    /**
     * Read from the arguments in onCreate. It must be set before onCreateView, because bindViews
     * reads it.
     */
    private lateinit var quizCategory: IWQuizCategory.Entity
    private var crushAnimationFragment:CrushAnimationFragment? = null
    /**
     * Collects every loaded page in order, and the adapter is given this same list. Only loadUsers
     * and the retry path issue requests without appending a new page first.
     */
    private var users = mutableListOf<UsersEntity>()
    /**
     * Set while a request is pending so that onLoadMore cannot start a second one. It is cleared
     * only when a UsersLoadedEvent arrives.
     */
    private var isLoading:Boolean = false
    /**
     * Becomes false once a page comes back empty or with fewer than 100 users, which stops
     * onLoadMore.
     */
    private var hasMore = true
    private var pager: PageListParams? = null


    companion object {
        fun newInstance(entity:IWQuizCategory.Entity): PersonalityLikeYouFragment {
            return PersonalityLikeYouFragment().apply {
                // The key must match the one onCreate reads back with getSerializable.
                arguments = BundleBuilder.build("personality" to entity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments, so newInstance is the expected way
        // to build it.
        arguments!!.apply {
            quizCategory = getSerializable("personality") as IWQuizCategory.Entity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            LayoutInflater.from(context).inflate(R.layout.fragment_personality_like_you,container,false).apply {
                // bindViews has to run first, because setupRefresh and loadUsers use the lateinit
                // views it assigns.
                bindViews(this)
                setupRefresh()
                loadUsers()
            }


    private fun bindViews(view: View) {
        view.apply {
            appBarLayout = findViewById(R.id.abl_fragment_personality_matched) as AppBarLayout
            headerImage = findViewById(R.id.iv_fragment_personality_matched_bg) as ImageView
            toolbar = findViewById(R.id.toolbar_fragment_personality_matched) as IWToolbar
            recyclerView = findViewById(R.id.rv_fragment_personality_matched) as RecyclerView
            personalityDesc = findViewById(R.id.tv_fragment_personality_matched_desc) as TextView
            barLayoutBg = findViewById(R.id.view_fragment_personality_matched_bar)
            refreshLayout = findViewById(R.id.refresh_layout_fragment_personality_matched) as IWRefreshLayout
        }
        // Runs before setupToolbar because the toolbar subtitle copies this text. If personality
        // is null, the subtitle takes whatever text the layout gives the view.
        quizCategory.personality?.let { setPersonalityDesc(it) }
        headerImage.setImageResource(AppUtils.getDrawableId(quizCategory.coverResourceName))
        setupToolbar()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val verticalLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = verticalLayoutManager
        // The adapter is created lazily, so every getRecyclerViewAdapter call returns the same
        // instance.
        getRecyclerViewAdapter().setCommunityFragment(this)
        getRecyclerViewAdapter().setLoadMoreListener(this)
        recyclerView.adapter = getRecyclerViewAdapter()
    }

    private fun setupToolbar() {
        toolbar.setBackNavigationIcon()
                .setTransparentBackground()
                .setLightTextStyle()
                .setTitleText(getString(R.string.ls_quiz_title_same_personality))
                .setSubtitleText(personalityDesc.text)
                .setNavigationBackAction(this)
    }

    private fun setPersonalityDesc(personality: String) {
        personalityDesc.text =
                IWQuizPersonality.getPersonalityTitleWithNumberSign(IWQuizPersonality(personality).personalityTitle)
    }

    private fun setupRefresh() {
        appBarLayout.addOnOffsetChangedListener(this)

        refreshLayout.setRetryHandler(object : IWRefreshLayout.RetryHandler {
            override fun onRetry() {
                // If nothing has loaded yet, the list restarts from the first page. Otherwise the
                // current pager, which holds the page that failed, is submitted again.
                if (users.isEmpty()) {
                    loadUsers()
                } else {
                    isLoading = true
                    getViewModel().submitPersonality(quizCategory.personality!!,pager!!,this@PersonalityLikeYouFragment)
                    refreshLayout.showLoading()
                }
            }
        })
    }

    // Fades in the bar background and toolbar texts as the header collapses.
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // progress runs from 0 when the header is expanded to 1 when it is fully collapsed. For
        // example, with totalScrollRange 400 and verticalOffset -100, the alpha is 0.25.
        appBarLayout?.totalScrollRange?.toFloat()?.let {
            val progress:Float = abs(verticalOffset) / it
            barLayoutBg.alpha = progress
            toolbar.getTextViewTitle()?.alpha = progress
            toolbar.getTextViewSubTitle()?.alpha = progress
        }
    }

    private fun loadUsers() {
        // Each load starts again from a fresh pager of 100 items, so it always requests the
        // first page.
        pager = PageListParams(100)
        // Marks the request as pending so that the adapter's load-more callback does not start a
        // parallel one.
        isLoading = true
        getViewModel().submitPersonality(quizCategory.personality!!,pager!!,this)
        refreshLayout.showLoading()
    }

    override fun onUserSelected(user: UsersEntity?,position:Int) {
        // indexOf gives -1 when user is null or not in the list, and that value is passed on
        // unchanged.
        showFragment(UserProfileVerticalFragment.newInstanceFromList(users,users.indexOf(user)))
    }

    override fun onUserAction(user: UsersEntity?) {
        user?.let {
            // Sends a vote of category 3 for this user and tags the job with this fragment's class
            // name.
            sendJob(VoteForJob(getChatActivity(),
                    user.user_id,
                    3,
                    PersonalityLikeYouFragment::class.java.name))
        }
    }

    fun onEvent(usersLoadedEvent: UsersLoadedEvent) {
        isLoading = false
        refreshLayout.hideLoadingState()
        // Taken before appending, so it is the adapter index where the new users begin. For
        // example, with 100 users already shown, the next page starts at 100.
        val lastPos = users.size
        if (usersLoadedEvent.users.isNullOrEmpty()) {
            hasMore = false
            getRecyclerViewAdapter().setShowFooter(false)
            // With no new users, only the item at the old end of the list is refreshed so the
            // footer can disappear.
            getRecyclerViewAdapter().notifyItemChanged(lastPos)
        } else {
            // A page shorter than the requested size means there is nothing more to load.
            if (usersLoadedEvent.users.size < 100) {
                // For example, if 100 users are requested and 37 arrive, the footer is hidden and
                // no further page is requested.
                hasMore = false
                getRecyclerViewAdapter().setShowFooter(false)
            } else {
                hasMore = true
                getRecyclerViewAdapter().setShowFooter(true)
            }
            users.addAll(usersLoadedEvent.users)
            getRecyclerViewAdapter().setUsers(users)
            getRecyclerViewAdapter().notifyItemRangeChanged(lastPos,users.size)
        }
    }

    override fun onLoadMore() {
        // Only one request runs at a time. Unlike loadUsers, this path does not show the loading
        // state.
        if (!isLoading) {
            if (hasMore) {
                pager = PageListParams.nextPage(pager)
                isLoading = true
                getViewModel().submitPersonality(quizCategory.personality!!,pager!!,this)
            }
        }
    }

    override fun a(exception: t?) {
        // Shows the retry state; the retry handler in setupRefresh requests the failed page again.
        refreshLayout.showRetry()
    }

    override fun onBackPressed(): Boolean {
        // Returning true tells the caller that the back press was handled here.
        this.animateOutAndDismiss()
        return true
    }

    /**
     * Fades the screen out, then closes it.
     */
    private fun animateOutAndDismiss() {
        val root = view
        // Without a view there is nothing to animate, so the screen closes at once.
        if (root == null) {
            closeScreen()
            return
        }
        // Fades the root to transparent over 200 ms and closes the screen only when the fade ends.
        root.animate().alpha(0f).setDuration(200).withEndAction { closeScreen() }.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The UsersLoadedEvent and VoteEvent handlers run only between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    fun onEvent(voteEvent: VoteEvent) {
        for (i in users.indices) {
            // Matches the user whose user_id equals voteEvent.timestamp.
            if (users[i].user_id == voteEvent.timestamp) {
                // Replaces any earlier vote with a new entity whose category is
                // voteEvent.position.
                users[i].existent_vote = IWVoteEntity().apply { category = voteEvent.position }
                getRecyclerViewAdapter().notifyItemChanged(i)
                // Both sides voted for each other: show the crush animation.
                if (voteEvent.position != 0 && users[i].received_vote!= null && users[i].received_vote!!.category != 0) {
                    // Uses the account's default square avatar and gender from myProfile together
                    // with the matched user.
                    crushAnimationFragment = CrushAnimationFragment.newInstance(users[i],
                            myProfile.account.getDefaultSquareAvatarUrl(),
                            myProfile.account.gender ,
                            voteEvent.position,
                            false)
                    crushAnimationFragment?.show(childFragmentManager,CrushAnimationFragment::class.java.name)
                    trackScreen(EventTrackCode.CRUSH_ON_VOTING_SCREEN)
                }
                // Stops after the first match, so at most one user is updated for each event.
                break
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Dismisses a crush animation left over from an earlier vote when the screen resumes.
        crushAnimationFragment?.resetAndDismiss()
    }

    private fun getViewModel(): YouViewModel {
        return this.viewModelLazy.value
    }

    /**
     * YouViewModel.get(this) runs on the first getViewModel call, and later calls reuse that
     * result.
     */
    private val viewModelLazy: Lazy<YouViewModel> = lazy{
        YouViewModel.get(this)
    }

    private val recyclerViewAdapterLazy: Lazy<UserInfoCardAdapter> = lazy{
        // The adapter is built without the minimum-age bar and with a top card, and it is created
        // once when first requested.
        UserInfoCardAdapter(getChatActivity(),
                showMinAgeBar = false,
                hasTopCard = true)
    }

    private fun getRecyclerViewAdapter(): UserInfoCardAdapter {
        return this.recyclerViewAdapterLazy.value
    }

}
