/*
 * Shows the personality result for one quiz category: a header image, a personality title and
 * description, and a two-column grid of users shown as being like the current user. newInstance
 * puts the category entity in the "personality" argument, and onCreate reads it, so it is set
 * before onCreateView binds the views. Later values from QuizViewModel's category and users
 * LiveData replace that entity and refill usersList. While the fragment is started, VoteEvents
 * from EventBus update the matching user card and can open a crush animation. Back and menu
 * actions go to the host activity, which must implement the listener.
 */
package com.landanex.dating.chat.fragments.quiz

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.landanex.dating.chat.R
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity
import com.landanex.dating.chat.adapters.UserInfoCardAdapter
import com.landanex.dating.chat.fragments.BaseFragment2
import com.landanex.dating.chat.fragments.CrushAnimationFragment
import com.landanex.dating.chat.fragments.ChatCallbacks as QuizFragmentListener
import com.landanex.dating.chat.fragments.community.CommunityUserListener
import com.landanex.dating.chat.fragments.profile.UserProfileVerticalFragment
import com.landanex.dating.chat.tracking.EventTrackCode
import com.landanex.dating.chat.models.IWQuizCategory
import com.landanex.dating.chat.models.IWQuizPersonality
import com.landanex.dating.chat.models.IWVoteEntity
import com.landanex.dating.chat.models.UsersEntity
import com.landanex.dating.chat.communities.VoteEvent
import com.landanex.dating.chat.extensions.BundleBuilder
import com.landanex.dating.chat.job.vote.VoteForJob
import com.landanex.dating.chat.utils.AppUtils
import com.landanex.dating.chat.viewmodel.quiz.QuizViewModel
import com.landanex.dating.chat.views.IWToolbar
import java.util.ArrayList
import de.greenrobot.event.EventBus

class YourPersonalityFragment : BaseFragment2(), CommunityUserListener {

    lateinit var scrollViewContent: NestedScrollView
    lateinit var recyclerView: RecyclerView
    lateinit var toolbar: IWToolbar
    lateinit var toolbarBackground: View
    lateinit var llUsersLikeYou: LinearLayout
    lateinit var tvSeeMore: TextView
    lateinit var tvYourPersonality: TextView
    lateinit var tvPersonalityDesc: TextView
    lateinit var ivHeaderImage: ImageView

    /**
     * Computed on first use, because it needs the chat activity. It is the scroll distance over
     * which the toolbar background fades from transparent to opaque.
     */
    private val imageHeight by lazy { (AppUtils.dpToPx(270f, getChatActivity())) }
    lateinit var quizFragmentListener: QuizFragmentListener
    private lateinit var attachedContext: Context
    private lateinit var entity: IWQuizCategory.Entity
    private var scrollY: Int = 0
    /**
     * Keeps the last crush dialog so that onResume can dismiss it.
     */
    private var crushAnimationFragment: CrushAnimationFragment? = null
    private lateinit var userListLiveData: LiveData<ArrayList<UsersEntity>>
    private lateinit var entityLiveData: LiveData<IWQuizCategory.Entity>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that lacks the callbacks fails right away, so later calls to
        // quizFragmentListener can never hit an uninitialized property.
        if (context !is QuizFragmentListener) {
            throw IllegalArgumentException("activity not implement QuizFragmentListener")
        }
        quizFragmentListener = context
        attachedContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateView, because bindViews and setupToolbar read entity.
        readArguments()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both streams come from QuizViewModel for the host activity. The fragment is their
        // lifecycle owner, so updates arrive only while it is active.
        activity?.let {
            userListLiveData = QuizViewModel[it].users
            userListLiveData.observe(this, userListObserver)

            entityLiveData = QuizViewModel[it].category
            entityLiveData.observe(this, entityObserver)
        }

    }


    private fun readArguments() {
        // A missing argument bundle or key throws here. newInstance always stores the entity under
        // this same key.
        entity = arguments!!.getSerializable("personality") as IWQuizCategory.Entity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_your_personality, container, false)
        bindViews(view)
        setupListeners()
        return view
    }

    private fun bindViews(view: View) {
        scrollViewContent = view.findViewById(R.id.nsv_fragment_your_personality_content)
        recyclerView = view.findViewById(R.id.rv_fragment_your_personality)
        toolbar = view.findViewById(R.id.tb_fragment_your_personality_title)
        toolbarBackground = view.findViewById(R.id.view_fragment_your_personality_tool_bar_bg)
        llUsersLikeYou = view.findViewById(R.id.ll_fragment_your_personality_users)
        tvSeeMore = view.findViewById(R.id.tv_fragment_your_personality_see_more)
        tvYourPersonality = view.findViewById(R.id.tv_fragment_your_personality_personality)
        tvPersonalityDesc = view.findViewById(R.id.tv_fragment_your_personality_personality_desc)
        ivHeaderImage = view.findViewById(R.id.iv_fragment_your_personality_header)

        setupToolbar()
        setupRecyclerView()
        // The cover image comes from the entity's resource name. The personality text is filled
        // only when the entity already carries one.
        ivHeaderImage.setImageResource(AppUtils.getDrawableId(entity.coverResourceName))
        if (entity.personality != null) {
            showPersonality(entity.personality!!)
        }
        // At this point usersList is usually empty, so the users section and "see more" start
        // hidden until the observer delivers a list.
        updateUsersLikeYou()
    }

    //region :: setup listeners
    //--------------------------------------------------------------

    private fun setupToolbar() {
        toolbar.setBackNavigationIcon()
                .setTitleText(entity.categoryTitleForMyQuestion)
                .setTransparentBackground()
                .setNavigationClickListener(View.OnClickListener {
                    quizFragmentListener.onSelected()
                })
                .setMenuRes(R.menu.menu_activity_quiz_my_answer)
    }

    private fun setupListeners() {

        // The listener returns true for every item, so all menu clicks count as handled, but only
        // the my-answer item calls onCleared.
        toolbar.setOnMenuItemClickListener { item ->
            if (item != null) {
                if (item.itemId == R.id.menu_activity_quiz_my_answer) {
                    quizFragmentListener.onCleared()
                }
            }
            true
        }

        scrollViewContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            this.scrollY += scrollY

            // The fade uses the scroll position given to the listener, not the accumulated field.
            // For example, with imageHeight 540, scrollY 270 gives alpha 0.5, and any scrollY of
            // 540 or more gives alpha 1.
            val calculateAlphaFactored = scrollY / imageHeight
            if (calculateAlphaFactored >= 1) {
                toolbarBackground.alpha = 1f
            } else {
                toolbarBackground.alpha = calculateAlphaFactored
            }
        })

        tvSeeMore.setOnClickListener {
            // When isChatReady() is false, the user goes to the purchase screen, with a
            // start-screen extra, instead of the full list.
            if (isChatReady())
                openFragment(PersonalityLikeYouFragment.newInstance(entity))
            else {
                val intent = Intent(getChatActivity(), PaymentBuyMemberActivity::class.java)
                intent.putExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME", "ADVANCED_SEARCH_SCREEN")
                startActivity(intent)
            }
        }
    }

    /**
     * This listener listen for each [UsersEntity] list update.
     * When list updated this observer refreshes [usersList] and calls [updateUsersLikeYou].
     */
    private val userListObserver = Observer<ArrayList<UsersEntity>> { list ->

        // refresh user list
        usersList.clear()
        // A null list leaves usersList empty, and updateUsersLikeYou then hides the section.
        list?.let {
            usersList.addAll(list)
        }

        // update UI
        updateUsersLikeYou()
    }


    private val entityObserver = Observer<IWQuizCategory.Entity> { entity ->
        entity?.let {
            this.entity = it

            if (this.entity.personality != null) {
                showPersonality(this.entity.personality!!)
            }

            // The scroll to the top is posted with a 100 ms delay, so it runs after the new text
            // has been laid out.
            scrollViewContent.postDelayed({ scrollViewContent.smoothScrollTo(0, 0) }, 100)
        }
    }

    override fun onDestroyView() {
        activity?.let {
            userListLiveData.removeObserver(Observer<ArrayList<UsersEntity>> { _ ->
                userListObserver
            })

            entityLiveData.removeObserver(Observer<IWQuizCategory.Entity> { _ ->
                entityObserver
            })
        }
        super.onDestroyView()
    }

    //endregion

    //region :: setup recycler view
    //--------------------------------------------------------------

    private fun setupRecyclerView() {
        // A two-column vertical staggered grid. Nested scrolling is turned off so that the outer
        // NestedScrollView handles all scrolling.
        val staggeredGridLayoutManager: RecyclerView.LayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        staggeredGridLayoutManager.setAutoMeasureEnabled(true)
        recyclerView.layoutManager = staggeredGridLayoutManager
        recyclerView.isNestedScrollingEnabled = false
        // The fragment is handed to the adapter as its CommunityUserListener. The adapter is
        // created lazily with attachedContext, so this must run after onAttach.
        recyclerViewAdapterDelegate.setCommunityFragment(this)
        recyclerView.adapter = recyclerViewAdapterDelegate
    }

    override fun onUserAction(user: UsersEntity?) {
        user?.let { runJob(VoteForJob(getChatActivity(), it.user_id, 3, YourPersonalityFragment::class.java.name)) }
    }

    // prevent building a instance of adapter until calling and
    // user enter to this fragment
    private val recyclerViewAdapterDelegate : UserInfoCardAdapter by lazy { UserInfoCardAdapter(attachedContext, true, false) }

    //endregion

    override fun onUserSelected(user: UsersEntity?, usersListPosition: Int) {
        if (!usersList.isEmpty()) {
            // The user's position is looked up again in usersList, so the opened profile list
            // starts at that user rather than at the reported position.
            openFragment(UserProfileVerticalFragment.newInstanceFromList(usersList, usersList.indexOf(user)))
        }
    }

    //region :: event bus
    //--------------------------------------------------------------

    override fun onStart() {
        super.onStart()
        // VoteEvents reach onEvent only between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    fun onEvent(event: VoteEvent) {
        if (!usersList.isEmpty()) {
            val usersListSize = usersList.size
            for (i in 0 until usersListSize) {

                val user: UsersEntity = usersList[i]
                // The search stops at the first user whose user_id equals event.timestamp. Only
                // that card is redrawn, through notifyItemChanged.
                if (user.user_id == event.timestamp) {
                    val vote = IWVoteEntity().apply { category = event.position }

                    user.existent_vote = vote
                    recyclerViewAdapterDelegate.notifyItemChanged(i)

                    // The crush animation appears only when this vote's category is non-zero and
                    // the user's received_vote already has a non-zero category. A category-0 vote
                    // only updates the card.
                    if (event.position != 0 && user.received_vote != null && user.received_vote.category != 0) {
                        crushAnimationFragment = CrushAnimationFragment.newInstance(user, myProfile.account.defaultSquareAvatarUrl, myProfile.account.gender, event.position, false)
                        crushAnimationFragment!!.show(childFragmentManager, CrushAnimationFragment::class.java.name)
                        trackScreen(EventTrackCode.CRUSH_ON_VOTING_SCREEN)
                    }
                    // Returning here leaves any later users with the same id untouched.
                    return
                }
            }
        }
    }

    //endregion

    override fun onResume() {
        super.onResume()
        if (crushAnimationFragment != null)
            // A crush dialog from before the pause is reset and dismissed on return.
            crushAnimationFragment!!.resetAndDismiss()
    }

    private fun showPersonality(personalityStr: String) {
        val personality = IWQuizPersonality(personalityStr)
        tvYourPersonality.text = IWQuizPersonality.getPersonalityTitleWithNumberSign(personality.getPersonalityTitle())
        // The description gets its own scrolling movement method, so long text scrolls inside the
        // TextView.
        tvPersonalityDesc.movementMethod = ScrollingMovementMethod()
        tvPersonalityDesc.text = personality.getPersonalityDesc()
    }

    private fun updateUsersLikeYou() {
        // An empty list hides the whole section. Six or more users also show "see more". With five
        // users the grid shows but the link stays hidden.
        llUsersLikeYou.visibility = if (usersList.isEmpty()) View.GONE else View.VISIBLE
        // "see more" is offered only once at least six users are listed
        tvSeeMore.visibility = if (!usersList.isEmpty() && usersList.size >= 6) View.VISIBLE else View.GONE
        // The adapter is updated only for a non-empty list. After an empty update it keeps its old
        // items, while the section stays hidden.
        if (!usersList.isEmpty()) {
            recyclerViewAdapterDelegate.setUsersList(usersList)
            recyclerViewAdapterDelegate.notifyDataSetChanged()
        }
    }

    override fun onBackPressed(): Boolean {
        // Back behaves like the toolbar's navigation icon: it calls onSelected and reports the
        // press as consumed.
        quizFragmentListener.onSelected()
        return true
    }

    companion object {

        @JvmStatic
        fun newInstance(entity: IWQuizCategory.Entity): YourPersonalityFragment {
            return YourPersonalityFragment().apply {
                // The key must match the one readArguments uses.
                arguments = BundleBuilder.build("personality" to entity)
            }
        }
    }

    /**
     * Filled only by userListObserver and read by the grid, the profile opener and onEvent. It is
     * created with the instance, so it exists before any lifecycle callback, even though it is
     * declared last.
     */
    private val usersList = mutableListOf<UsersEntity>()
}
