/*
 * Shows the signed-in user's profile header above a list of settings entries and routes each
 * entry, header tap and purchase prompt to its screen. onViewCreated wires everything in a fixed
 * order: it builds settingItems before the RecyclerView adapter reads them, binds the header view,
 * registers with EventBus and creates the upload controller. Profile data arrives through
 * AccountLoadJob callbacks and EventBus events and is pushed into IWHomeMenuUserInfoView. Activity
 * request codes 1, 6 and 8 and fragment request codes 2, 3 and 4 tie each launched screen to its
 * handler in onActivityResult or onFragmentResult. Two flags track the vote-for-me prompt across
 * onResume, onVoteReason and the ProfileErrorHolder event.
 */
package com.landanex.dating.chat.fragments.setting

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.activities.ChangeHometownActivity
import com.landanex.dating.chat.activities.GalleryActivity
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity
import com.landanex.dating.chat.adapters.SettingsOverviewAdapter
import com.landanex.dating.chat.dialog.DialogManager
import com.landanex.dating.chat.dialog.VoteMeBecauseDialog
import com.landanex.dating.chat.app.events.AvatarEvent
import com.landanex.dating.chat.app.events.AvatarNameEvent
import com.landanex.dating.chat.app.events.AvatarProvider
import com.landanex.dating.chat.events.AvatarRemovedEvent
import com.landanex.dating.chat.app.events.ErrorEvent
import com.landanex.dating.chat.events.OpenGalleryEvent
import com.landanex.dating.chat.app.events.PhotoUploadFailedEvent
import com.landanex.dating.chat.events.ProfileErrorHolder
import com.landanex.dating.chat.o.placeholders.PlainMarker
import com.landanex.dating.chat.fragments.BaseFragment
import com.landanex.dating.chat.fragments.likes.YourProfileChecklistFragment
import com.landanex.dating.chat.extensions.BundleBuilder
import com.landanex.dating.chat.models.IWAvatarEntity
import com.landanex.dating.chat.models.IWMyProfile
import com.landanex.dating.chat.models.IWSettingsOverViewItem
import com.landanex.dating.chat.models.LogoutAction
import com.landanex.dating.chat.models.system.SystemConfigHelper
import com.landanex.dating.chat.app.requests.AccountLoadJob
import com.landanex.dating.chat.request.account.AccountUpdateRequest
import com.landanex.dating.chat.request.callback.ResultCallback
import com.landanex.dating.chat.request.callback.SuccessCallback
import com.landanex.dating.chat.googlesignin.GoogleLoginManager
import com.landanex.dating.chat.tracking.EventTrackCode
import com.landanex.dating.chat.utils.AppUtils
import com.landanex.dating.chat.utils.SharedPrefs
import com.landanex.dating.chat.utils.UploadDialogController
import com.landanex.dating.chat.utils.ViewUtils
import com.landanex.dating.chat.views.MPtrClassicFrameLayout
import com.landanex.dating.chat.views.common.IWNestedScrollView
import com.landanex.dating.chat.views.profile.IWHomeMenuToolbar
import com.landanex.dating.chat.views.profile.IWHomeMenuUserInfoView
import de.greenrobot.event.EventBus
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import java.util.ArrayList

/**
 * Also acts as the listener for VoteMeBecauseDialog, so the dialog's submitted reason comes back
 * through onVoteReason.
 */
class ProfileAndSettingsFragment : BaseFragment(), VoteMeBecauseDialog.VoteMeListener {



    /**
     * Passed to UploadDialogController as its name and compared with event.name in the upload
     * events, so only uploads this fragment started end its loading state and show its success
     * message.
     */
    private val className = ProfileAndSettingsFragment::class.java.name

    /**
     * Assigned near the end of onViewCreated; finishUpload and the avatar click both depend on it
     * being set.
     */
    private lateinit var uploadUtils:UploadDialogController

    /**
     * Set once the user submits a reason and never reset, so every later ProfileErrorHolder event
     * that carries a profile also dismisses the vote dialog.
     */
    private var voteSubmitted = false
    /**
     * Makes showEditRootView run only on the first onResume of this fragment instance, not on
     * every return to the screen.
     */
    private var votePromptChecked = false

    /**
     * Created in setupSettingsList and reused in onActivityResult to refresh the logout state
     * after a membership purchase.
     */
    private lateinit var mSettingItemAdapter: SettingsOverviewAdapter




    /**
     * Filled by buildSettingsItems; the item tags 0 to 6 use the same numbers as the cases in
     * openSettingsPage.
     */
    private val settingItems = ArrayList<IWSettingsOverViewItem>()



    /**
     * Keeps a per-user counter in SharedPrefs that defaults to 1. First call: it reads 1 and
     * stores 2. Second call: it reads 2, stores -1 and shows the dialog when show_vote_for_me is
     * 1. Every later call reads -1 and does nothing, so the dialog is offered at most once per
     * user.
     */
    private fun showEditRootView() {
        val iwMyProfile = myProfile
        if (iwMyProfile!=null) {
            val account = iwMyProfile.account
            if (account!=null) {
                // The key joins the constant and the user id with an underscore, so user 42 gets
                // VOTE_FOR_ME_BECAUSE_SHOWN_COUNT_42 and each account keeps its own counter.
                val votesHiddenPreferenceKey = AppUtils.formatUs("%s_%s", "VOTE_FOR_ME_BECAUSE_SHOWN_COUNT", account.user_id.toString())
                val showed = SharedPrefs.getInt(context, votesHiddenPreferenceKey, 1)
                if (showed >= 2) {
                    // The -1 is written before show_vote_for_me is checked, so the counter is
                    // retired even when the account does not allow the dialog.
                    SharedPrefs.put(context, votesHiddenPreferenceKey, - 1)
                    if (iwMyProfile.account.show_vote_for_me == 1) {
                        dialogHelper.showVoteMeBecauseDialog(childFragmentManager)
                    }
                } else if (showed != - 1) {
                    // Counts up only while the counter has not been retired to -1.
                    SharedPrefs.put(context, votesHiddenPreferenceKey, 1 + showed)
                }
            }
        }
    }


    /**
     * Binds the current profile to the header and routes its four taps: checklist fragment,
     * location change, profile editing and avatar upload.
     */
    private fun hideEditProfile() {
        view!!.findViewById<IWHomeMenuUserInfoView>(ViewIds.userInfoLayout).bindProfile(myProfile)
        view!!.findViewById<IWHomeMenuUserInfoView>(ViewIds.userInfoLayout).setUserInfoListener(object : (IWHomeMenuUserInfoView.UserInfoListener){
            override fun onCompletionClick() {
                showFragment(YourProfileChecklistFragment.createFragment())

            }

            override fun onLocationClick() {
                val intent = Intent(baseContext, ChangeHometownActivity::class.java)
                intent.putExtra("update_location_type_from_user_info", true)
                intent.putExtra("UPDATE_LOCATION_TYPE", 1)
                // Request code 8 comes back to onActivityResult, which rebinds only the location
                // part of the header.
                startActivityForResult(intent, 8)
            }

            override fun onProfileClick() {
                showEditProfileWithAnimation()
            }

            override fun onAvatarClick() {
                // The upload outcome arrives later through the AvatarNameEvent,
                // PhotoUploadFailedEvent, AvatarEvent or ErrorEvent handlers, and each of them
                // calls finishUpload.
                uploadUtils.show(UploadDialogController.UploadType.UPLOAD_AVATAR, true)
            }

        })
    }


    /**
     * The shared ending for both successful and failed uploads: it hides the loading indicator and
     * closes the upload dialog.
     */
    private fun finishUpload() {
        hideLoading()
        uploadUtils.dismiss()
    }


    private fun setupUnlockSettings() {
        // The unlock banner shows only while isChatReady is false; onActivityResult checks this
        // again after a purchase.
        view!!.findViewById<LinearLayout>(ViewIds.llUnlockSettings).visibility = if (isChatReady) View.GONE else View.VISIBLE
        view!!.findViewById<LinearLayout>(ViewIds.llUnlockSettings).setOnClickListener {
            val intent = Intent(baseContext, PaymentBuyMemberActivity::class.java)
            // Request code 6 is also used by the age-range entry; onActivityResult treats both the
            // same once PURCHASE_MEMBER_SHIP_SUCCESS is true.
            startActivityForResult(intent, 6)
        }
        // The rating row gets a click handler only when a context with a package name is
        // available.
        val packageName = context?.packageName
        if (packageName != null) {
            view!!.findViewById<LinearLayout>(ViewIds.llProfileAndSettingsRating)
                    .setOnClickListener{
                        val uri = Uri.parse("market://details?id=$packageName")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // NO_HISTORY keeps the store screen out of the back stack, and
                        // MULTIPLE_TASK opens it apart from this app's task. NEW_DOCUMENT is added
                        // only when SDK_INT is greater than 21, so API 21 itself does not get it.
                        var flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        if (Build.VERSION.SDK_INT > 21) {
                            flags = flags or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        }
                        intent.addFlags(flags)
                        try {
                            startActivity(intent)
                            trackEvent(EventTrackCode.RATING_US)
                        } catch (e: ActivityNotFoundException) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
                            trackEvent(EventTrackCode.RATING_US)
                        }

                    }
        }
    }

    /**
     * Inflates the pull-to-refresh header, passing the scroll view only for layout parameters
     * because attachToRoot is false, and installs it on the frame. Pulling starts loadProfile, and
     * that method ends the refresh itself.
     */
    private fun setupHeaderView() {
        val transparentHeaderView = LayoutInflater.from(activity!!).inflate(R.layout.home_menu_new_list_header_view, view?.findViewById<IWNestedScrollView>(ViewIds.scrollViewProfileAndSettings), false)
        val rotateHeaderWebViewFrame = view!!.findViewById<PtrFrameLayout>(ViewIds.rotateHeaderWebViewFrame)
        rotateHeaderWebViewFrame.headerView = transparentHeaderView
        view!!.findViewById<MPtrClassicFrameLayout>(ViewIds.rotateHeaderWebViewFrame).a(true)
        view!!.findViewById<MPtrClassicFrameLayout>(ViewIds.rotateHeaderWebViewFrame)
                .setPtrHandler(object : (PtrHandler){
                    override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                        // Tests the nested scroll view rather than the content argument, so a pull
                        // starts only when that scroll view can no longer scroll up.
                        return PtrDefaultHandler.checkContentCanBePulledDown(frame, view?.findViewById<IWNestedScrollView>(ViewIds.scrollViewProfileAndSettings), header)
                    }

                    override fun onRefreshBegin(frame: PtrFrameLayout) {
                        loadProfile()

                    }

                })
        view!!.findViewById<MPtrClassicFrameLayout>(ViewIds.rotateHeaderWebViewFrame).a(object : PtrFrameLayout.d_2{
                    override fun release() {
                        view!!.findViewById<MPtrClassicFrameLayout>(ViewIds.rotateHeaderWebViewFrame)
                                .a(AppUtils.getDimenPixelOffset(R.dimen.home_menu_pull_to_refresh_scrollview_indicator_margin_top), 1000)
                    }

                })
    }


    /**
     * Nested scrolling is turned off and auto-measure is on, so the RecyclerView lays out all its
     * rows inside IWNestedScrollView and the outer view does the scrolling.
     */
    private fun setupSettingsList() {
        // recycler view
        val layout = LinearLayoutManager(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.isSmoothScrollbarEnabled = true
        layout.setAutoMeasureEnabled(true)
        view!!.findViewById<RecyclerView>(ViewIds.rvProfileAndSettings).layoutManager = layout
        view!!.findViewById<RecyclerView>(ViewIds.rvProfileAndSettings).isNestedScrollingEnabled = false
        view!!.findViewById<RecyclerView>(ViewIds.rvProfileAndSettings).setHasFixedSize(true)
        mSettingItemAdapter = SettingsOverviewAdapter(baseContext, isChatReady)
        // settingItems must already be filled here; onViewCreated calls buildSettingsItems before
        // this method.
        mSettingItemAdapter.setItems(settingItems)
        view!!.findViewById<RecyclerView>(ViewIds.rvProfileAndSettings).adapter = mSettingItemAdapter
        mSettingItemAdapter.notifyDataSetChanged()
        mSettingItemAdapter.setListener(object : (SettingsOverviewAdapter.OnSettingsClickListener){
            override fun onItemClick(pos: Int) {
                openSettingsPage(pos)
            }

            override fun onLogoutClick() {
                trackEvent(EventTrackCode.LOGOUT)
                // Logs out first, then signs out of the Google client only when the stored profile
                // it reads has have_google equal to 1.
                baseContext.logout(LogoutAction.SHOW_NOTHING, true)
                val iwMyProfile = IWMyProfile().getObject<Any?>() as IWMyProfile?
                if (iwMyProfile!=null) {
                    val account = iwMyProfile.account
                    if (account.have_google == 1) {
                        val googleLoginManager = GoogleLoginManager.getInstance(baseContext)
                        googleLoginManager.client.signOut()
                    }
                }
            }

            override fun onLegalClick() {
                DialogManager.getInstance().showLegalActionDialog(baseContext)

            }

        })
    }


    /**
     * Fades the header out as the page scrolls. alpha = min(1, scrollY / threshold). With a
     * threshold of 200px and scrollY of 50, alpha is 0.25, so the user info is at 0.75 and the
     * toolbar background at 0.25. From 200px on, both stay at 0 and 1.
     */
    private fun setupScrollListener() {
        view!!.findViewById<IWNestedScrollView>(ViewIds.scrollViewProfileAndSettings).setOnScrollListener(object : (IWNestedScrollView.ScrollListener){
            override fun onScrolled(scrollY: Int) {
                // The threshold is turned into a float so the division keeps its fraction instead
                // of rounding down to 0.
                val alpha = Math.min(1f, (scrollY / AppUtils.getDimenPixelOffset(R.dimen.home_menu_header_scroll_y).toFloat()))
                val userInfoLayout = view?.findViewById<FrameLayout>(ViewIds.userInfoLayout)
                // The lookups are null-checked so scroll callbacks that arrive without a view do
                // nothing.
                if (userInfoLayout!=null) {
                    userInfoLayout.alpha = 1 - alpha
                }
                val homeToolbar = view?.findViewById<IWHomeMenuToolbar>(ViewIds.toolbarProfileAndSettings)
                if (homeToolbar!=null){
                    val header = homeToolbar.findViewById<View>(ViewIds.headerLayoutBackground)
                    if (header!=null){
                        header.alpha = alpha.toFloat()
                    }
                }
            }

        })
    }

    /**
     * Appends entries in display order; the list ends up with 5 to 7 items, depending on the
     * age-range config and the login type.
     */
    private fun buildSettingsItems() {
        // The who-can-see-me entry, tag 0, exists only when the system config enables the age
        // range.
        if (SystemConfigHelper.isAgeRangeEnable(baseContext)) {
            val whoSeeMeItem = IWSettingsOverViewItem()
            whoSeeMeItem.title = getString(R.string.ls_set_settings_contact_pop_header)
            whoSeeMeItem.content = getString(R.string.ls_set_settings_contact_pop_body)
            whoSeeMeItem.isDividerVisible = true
            whoSeeMeItem.tag = 0
            settingItems.add(whoSeeMeItem)
        }
        val notificationItem = IWSettingsOverViewItem()
        notificationItem.title = getString(R.string.ls_set_settings_header_alerts)
        notificationItem.content = getString(R.string.ls_set_settings_explanation_alerts)
        notificationItem.tag = 1
        notificationItem.isDividerVisible = true
        settingItems.add(notificationItem)

        val iwSettingsOverViewItem = IWSettingsOverViewItem()
        iwSettingsOverViewItem.title = getString(R.string.ls_set_setting_header_faq)
        iwSettingsOverViewItem.content = getString(R.string.ls_set_settings_explanation_faq)
        iwSettingsOverViewItem.tag = 2
        iwSettingsOverViewItem.isDividerVisible = true
        settingItems.add(iwSettingsOverViewItem)


        val iwSettingsOverViewItemMail = IWSettingsOverViewItem()
        iwSettingsOverViewItemMail.title = getString(R.string.ls_set_settings_header_mail)
        iwSettingsOverViewItemMail.content = getString(R.string.ls_set_settings_explanation_mail)
        iwSettingsOverViewItemMail.tag = 3
        iwSettingsOverViewItemMail.isDividerVisible = true
        settingItems.add(iwSettingsOverViewItemMail)

        // the password entry is only offered for login type 3
        if (3 == loginType) {
            val iwSettingsOverViewItemPassword = IWSettingsOverViewItem()
            iwSettingsOverViewItemPassword.title = getString(R.string.ls_set_settings_header_password)
            iwSettingsOverViewItemPassword.content = getString(R.string.ls_set_settings_explanation_password)
            iwSettingsOverViewItemPassword.isDividerVisible = true
            iwSettingsOverViewItemPassword.tag = 4
            settingItems.add(iwSettingsOverViewItemPassword)
        }

        val iwSettingsOverViewItemBlocked = IWSettingsOverViewItem()
        iwSettingsOverViewItemBlocked.title = getString(R.string.ls_set_settings_header_blocked)
        iwSettingsOverViewItemBlocked.content = getString(R.string.ls_set_settings_explanation_blocked)
        iwSettingsOverViewItemBlocked.tag = 5
        iwSettingsOverViewItemBlocked.isDividerVisible = true
        settingItems.add(iwSettingsOverViewItemBlocked)


        val iwSettingsOverViewItemDelete = IWSettingsOverViewItem()
        iwSettingsOverViewItemDelete.title = getString(R.string.ls_set_settings_header_delete)
        iwSettingsOverViewItemDelete.content = getString(R.string.ls_set_settings_explanation_delete)
        // Only the last entry, delete profile, hides its divider.
        iwSettingsOverViewItemDelete.isDividerVisible = false
        iwSettingsOverViewItemDelete.tag = 6
        settingItems.add(iwSettingsOverViewItemDelete)
    }




    /**
     * Shows the header spinner, then reloads the account. The success callback rebinds the header;
     * it and the second callback both call stopRefreshAndLoading, which clears the spinner and the
     * pull-to-refresh state.
     */
    private fun loadProfile() {
        view!!.findViewById<IWHomeMenuUserInfoView>(ViewIds.userInfoLayout).setLoadingVisibility(View.VISIBLE)
        executeJob(AccountLoadJob(object : (SuccessCallback<IWMyProfile>){
            override fun onSuccess(value: IWMyProfile?) {
                val userInfoLayout = view?.findViewById<IWHomeMenuUserInfoView>(ViewIds.userInfoLayout)
                if (userInfoLayout!=null) {
                    userInfoLayout.bindProfile(value)
                }
                stopRefreshAndLoading()
            }

        }, object : (ResultCallback<Void>){
            override fun accept(t: Void?) {
                stopRefreshAndLoading()
            }

        }, baseContext))
    }

    /**
     * Used when the gallery returns OK without AVATAR_DATA; it reloads the account and rebinds
     * only the avatar.
     */
    private fun reloadAvatar() {
        executeJob(AccountLoadJob(object : (SuccessCallback<IWMyProfile>){
            override fun onSuccess(value: IWMyProfile?) {
                hideLoading()
                view?.findViewById<IWHomeMenuUserInfoView>(ViewIds.userInfoLayout)?.bindAvatar(value?.account?.avatar)
            }

        }, context))
    }


    /**
     * Each case checks findFragment first, so repeated taps do not stack a second copy of the same
     * screen. Numbers outside 0 to 6 do nothing.
     */
    private fun openSettingsPage(targetSettingType: Int) {
        when (targetSettingType) {
            0 -> {
                // Age-range settings are open only when isChatReady is true. Otherwise the
                // purchase screen opens with WHO_CAN_SEE_ME as its start screen name.
                if (isChatReady) {
                    val settingsAgeRangeFragment = SettingsAgeRangeFragment.newInstance()
                    if (null == findFragment(SettingsAgeRangeFragment::class.java)) {
                        showFragment(settingsAgeRangeFragment)
                    }
                } else {
                    val intent = Intent(baseContext, PaymentBuyMemberActivity::class.java)
                    intent.putExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME", "WHO_CAN_SEE_ME")
                    startActivityForResult(intent, 6)
                }
            }
            1 -> {
                val notificationSettingFragment = NotificationSettingFragment.newInstance()
                if (null == findFragment(NotificationSettingFragment::class.java)) {
                    showFragment(notificationSettingFragment)
                }
            }

            2 -> {
                val supportFragment = SettingsSupportFragment.newInstance()
                if (null == findFragment(SettingsSupportFragment::class.java)) {
                    // Request codes 2, 4 and 3 for support, email and password pick the matching
                    // success message in onFragmentResult.
                    showFragmentForResult(supportFragment, 2)
                }
            }
            3 -> {
                val changeEmailFragment = SettingsChangeEmailFragment.newInstance()
                if (null == findFragment(SettingsChangeEmailFragment::class.java)) {
                    showFragmentForResult(changeEmailFragment, 4)
                }
            }
            4 -> {
                val changePasswordFragment = SettingsChangePasswordFragment.newInstance()
                if (null == findFragment(SettingsChangePasswordFragment::class.java)) {
                    showFragmentForResult(changePasswordFragment, 3)
                }
            }
            5 -> {
                val blockedUsersFragment = SettingsBlockUsersListFragment.newInstance()
                if (null == findFragment(SettingsBlockUsersListFragment::class.java)) {
                    showFragment(blockedUsersFragment)
                }
            }
            6 -> {
                val deleteProfileFragment = SettingsProfileDeleteFragment.newInstance()
                if (null == findFragment(SettingsProfileDeleteFragment::class.java)) {
                    showFragment(deleteProfileFragment)
                }
            }
        }
    }


    /**
     * Null-safe because it runs from asynchronous job callbacks that may arrive after the view is
     * gone.
     */
    private fun stopRefreshAndLoading() {
        val rotateHeaderWebViewFrame = view?.findViewById<PtrFrameLayout>(ViewIds.rotateHeaderWebViewFrame)
        if (rotateHeaderWebViewFrame!=null)
        rotateHeaderWebViewFrame.refreshComplete()

        val userInfoLayout = view?.findViewById<IWHomeMenuUserInfoView>(ViewIds.userInfoLayout)
        if (userInfoLayout!=null)
        userInfoLayout.setLoadingVisibility(View.GONE)

    }

    /**
     * Request 1 is the gallery, 6 the membership purchase and 8 the hometown change. Each branch
     * acts only on RESULT_OK, and request 6 also needs PURCHASE_MEMBER_SHIP_SUCCESS.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (ViewUtils.hasExtra("AVATAR_DATA", data)) {
                val bundle = data?.extras
                val avatar = bundle?.get("AVATAR_DATA") as IWAvatarEntity
                // The chosen avatar is shown right away, before updateAvatar is called with it.
                showAvatar(avatar)
                updateAvatar(avatar)
            } else {
                reloadAvatar()
            }
        } else if (6 == requestCode && Activity.RESULT_OK == resultCode && ViewUtils.getBooleanExtra("PURCHASE_MEMBER_SHIP_SUCCESS", data)) {
            // Membership may have changed isChatReady, so the banner visibility and the adapter's
            // logout state are recomputed from it.
            view!!.findViewById<LinearLayout>(ViewIds.llUnlockSettings).visibility = if (isChatReady) View.GONE else View.VISIBLE
            mSettingItemAdapter.setHideLogout(isChatReady)
            mSettingItemAdapter.notifyDataSetChanged()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 8) {
            view!!.findViewById<IWHomeMenuUserInfoView>(ViewIds.userInfoLayout).bindLocation(myProfile)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_and_settings, container, false)
    }


    /**
     * Detaches the adapter and unregisters from EventBus, undoing what onViewCreated set up,
     * before super runs.
     */
    override fun onDestroyView() {
        view!!.findViewById<RecyclerView>(ViewIds.rvProfileAndSettings).adapter = null
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }


    fun onEvent(event: AvatarProvider){
        event.avatar
        throw NullPointerException()
    }

    /**
     * Removes the sticky event so it is not delivered again on a later register. Only an event
     * whose name matches className ends the upload and shows success; the avatar is shown in every
     * case.
     */
    fun onEventMainThread(event: AvatarNameEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if (event.name == className) {
            finishUpload()
            showSuccessMessage(getString(R.string.ls_picture_upload_success))
        }
        showAvatar(event.avatar)
    }


    override fun onResume() {
        super.onResume()
        if (!votePromptChecked) {
            votePromptChecked = true
            showEditRootView()
        }
    }

    /**
     * The order matters: the items are built before the list adapter reads them, and arguments
     * must hold ARG_SHOW_EDIT_DETAIL_ON_OPEN, which newInstance provides.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<IWHomeMenuToolbar>(ViewIds.toolbarProfileAndSettings).bindFragment(this)
        setupUnlockSettings()
        buildSettingsItems()
        setupScrollListener()
        setupHeaderView()
        setupSettingsList()
        attachToContainer(view as ViewGroup, arguments!!.getBoolean("ARG_SHOW_EDIT_DETAIL_ON_OPEN"), savedInstanceState)
        hideEditProfile()
        EventBus.getDefault().register(this)
        uploadUtils = UploadDialogController(this,  className)
        SharedPrefs.getBoolean(baseContext, "GPS_PERMISSION_GRANTED_HAS_BEEN_TRACKED")
        SharedPrefs.getBoolean(baseContext, "GPS_PERMISSION_REJECTED_HAS_BEEN_TRACKED")
    }

    private fun showAvatar(avatar: IWAvatarEntity?) {
        view!!.findViewById<IWHomeMenuUserInfoView>(ViewIds.userInfoLayout).bindAvatar(avatar)
    }

    /**
     * Clears the header avatar when an AvatarRemovedEvent arrives.
     */
    fun onEvent(event: AvatarRemovedEvent) {
        view!!.findViewById<IWHomeMenuUserInfoView>(ViewIds.userInfoLayout).clearAvatar()
    }

    override




    /**
     * Writes the reason into account.detail_info.vote_for_me and sends an AccountUpdateRequest.
     * The dialog stays open until a ProfileErrorHolder event with a profile arrives, unless there
     * is no profile or account, in which case it closes at once.
     */
    fun onVoteReason(reason: String) {
        voteSubmitted = true
        val iwMyProfile = myProfile
        if (iwMyProfile!=null && iwMyProfile.account!=null) {
            val account = iwMyProfile.account
            val detailInfo = account.detail_info
            detailInfo.vote_for_me = reason
            executeJob(AccountUpdateRequest(iwMyProfile.account, 2, baseContext))
        } else {
            dialogHelper.dismissVoteMeBecauseDialog()
        }
    }

    /**
     * Rebinds the header only when the event carries a profile, and closes the vote dialog only
     * after a reason has been submitted.
     */
    fun onEvent(event: ProfileErrorHolder) {
        if (event.hasProfile()) {
            view!!.findViewById<IWHomeMenuUserInfoView>(ViewIds.userInfoLayout).bindProfile(event.profile)
            if (voteSubmitted) {
                dialogHelper.dismissVoteMeBecauseDialog()
            }
        }
    }
    /**
     * Matches on className like AvatarNameEvent, then shows the avatar carried by the event and
     * drops the sticky event.
     */
    fun onEventMainThread(event: PhotoUploadFailedEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if (event.name == className) {
            finishUpload()
            showAvatar(event.avatar)
        }
    }

    /**
     * Turns on the premium flag at once, then reloads the profile to refresh the rest of the
     * header.
     */
    fun onEvent(event: PlainMarker) {
        view!!.findViewById<IWHomeMenuUserInfoView>(ViewIds.userInfoLayout).setPremiumFlagVisible(true)
        loadProfile()
    }


    /**
     * Maps the OK results of the support (2), email (4) and password (3) screens to their success
     * messages; anything else is ignored.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, args: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, args)
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            showSuccessMessage(getString(R.string.ls_set_notification_question))
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            showSuccessMessage(getString(R.string.ls_set_notification_mail_changed))
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            showSuccessMessage(getString(R.string.ls_set_notification_pw_changed))
        }
    }


    /**
     * Request code 1 returns to onActivityResult, which applies or reloads the avatar.
     */
    fun onEvent(event: OpenGalleryEvent) {
        startActivityForResult(Intent(baseContext, GalleryActivity::class.java), 1)

    }

    /**
     * Unlike AvatarNameEvent, it does not check the event name and does not remove a sticky event;
     * it always ends the upload and shows success.
     */
    fun onEventMainThread(event: AvatarEvent){
        finishUpload()
        showAvatar(event.avatar)
        showSuccessMessage(getString(R.string.ls_picture_upload_success))

    }

    /**
     * Ends the upload in every case, but shows an error message only when the error exists and its
     * message text is not empty.
     */
    fun onEventMainThread(event: ErrorEvent) {
        finishUpload()
        val error = event.error
        if (error!=null && !TextUtils.isEmpty(error.messageByErrorCode)) {
            showErrorMessage(error.messageByErrorCode)
        }
    }

    companion object Companion{
        /**
         * Creates fragment

         * @param showEditMyDetail - if `true` new fragment will be opened with you profile details
         * *                         in edit mode
         * *
         * @return new instance of ProfileAndSettingsFragment
         */
        @JvmStatic
        fun newInstance(showEditMyDetail: Boolean): ProfileAndSettingsFragment {
            // The flag is stored under the same key that onViewCreated reads with arguments!!, so
            // the fragment needs to be created through this method.
            val fragment = ProfileAndSettingsFragment()
            val builder = BundleBuilder.build("ARG_SHOW_EDIT_DETAIL_ON_OPEN" to showEditMyDetail)
            fragment.arguments = builder
            return fragment
        }
    }

}
