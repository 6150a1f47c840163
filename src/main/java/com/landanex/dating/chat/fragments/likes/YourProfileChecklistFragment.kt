/*
 * Shows the user's profile completion as a fixed list of seven checklist steps, each marked done
 * or not done. When the view is created, it draws straight from the cached profile if that already
 * carries completion data; otherwise it loads the account with an AccountLoadJob, and retry from
 * the refresh layout repeats that load. The toolbar, adapter and retry handler are set up first
 * because showChecklist writes into the adapter and may run immediately.
 */
package com.landanex.dating.chat.fragments.likes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.fragments.BaseFragment
import com.landanex.dating.chat.models.IWMyProfile
import com.landanex.dating.chat.models.profile.YourProfileCompleteSteps
import com.landanex.dating.chat.app.requests.AccountLoadJob
import com.landanex.dating.chat.request.callback.ResultCallback
import com.landanex.dating.chat.request.callback.SuccessCallback
import com.landanex.dating.chat.views.IWRefreshLayout
import com.landanex.dating.chat.views.IWToolbar
import com.landanex.dating.chat.views.w.AdapterHelper
import com.landanex.dating.chat.views.w.MultiTypeAdapter
import com.landanex.dating.chat.views.w.ProfileChecklistBinder

class YourProfileChecklistFragment : BaseFragment() {
    private lateinit var checklistAdapter: AdapterHelper

    /**
     * Reads getMyProfile() without starting any request. It is null when there is no profile, no
     * account or no completion data.
     */
    private val profileCompletion: IWMyProfile.ProfileCompletion?
        get() {
            val profile = getMyProfile()
            return if (profile == null) {
                null
            } else profile.account?.profileCompletion
        }

    /**
     * Each call queues a new job, and retry calls it again after a failure.
     */
    private fun loadProfileCompletion() {
        val job = AccountLoadJob(
            SuccessCallback<IWMyProfile> { response ->
                val profileCompletion = response.account.profileCompletion
                // A response without completion data changes nothing on screen.
                if (profileCompletion != null) {
                    // Callbacks can arrive after the fragment has been removed; returning early
                    // keeps showChecklist from touching a view or resources that are gone.
                    if (!isAdded) {
                        return@SuccessCallback
                    }
                    showChecklist(profileCompletion)
                }
            },
            ResultCallback<Void> {
                if (!isAdded) {
                    return@ResultCallback
                }
                // The Void result is not used; any failure simply offers the retry state.
                requireView().findViewById<IWRefreshLayout>(ViewIds.refreshLayout).showRetry()
            },
            chatActivity
        )
        addJob(job)
    }

    private fun setupChecklistAdapter() {
        checklistAdapter = AdapterHelper(MultiTypeAdapter())
        checklistAdapter.register(YourProfileCompleteSteps::class.java, ProfileChecklistBinder())
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.yourProfileChecklistRecyclerView)
        // The adapter is attached before any data arrives, so showChecklist only has to call
        // setItems.
        checklistAdapter.attachTo(recyclerView)
    }

    private fun setupRetryHandler() {
        requireView().findViewById<IWRefreshLayout>(ViewIds.refreshLayout).setRetryHandler(object : IWRefreshLayout.RetryHandler {
            override fun onRetry() {
                loadProfileCompletion()
            }
        })
    }

    private fun setupToolbar() {
        requireView().findViewById<IWToolbar>(ViewIds.toolbar)
                .setBackNavigationIcon()
                .setTitleText(getString(R.string.ls_menu_checklist_title_android))
                .setBackNavigationIcon()
                .setNavigationBackAction(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_your_profile_checklist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupChecklistAdapter()
        setupRetryHandler()
        // Use the cached profile if it already has completion data, else load it
        val profileCompletion = profileCompletion
        // For example, a cached profile whose account has completion data shows the checklist with
        // no network call, while a cached profile without an account falls back to loading.
        if (profileCompletion != null) {
            showChecklist(profileCompletion)
        } else {
            loadProfileCompletion()
        }
    }

    private fun showChecklist(profileCompletion: IWMyProfile.ProfileCompletion) {
        // The seven steps are always added in this order, each pairing one completion flag with
        // its label string.
        val steps = ArrayList<YourProfileCompleteSteps>()
        steps.add(YourProfileCompleteSteps(profileCompletion.isRegistrationCompleted, getString(R.string.ls_menu_checklist_register)))
        steps.add(YourProfileCompleteSteps(profileCompletion.isUploadPicturesCompleted, getString(R.string.ls_menu_checklist_pictures)))
        steps.add(YourProfileCompleteSteps(profileCompletion.isVoteForOtherUsersCompleted, getString(R.string.ls_menu_checklist_vote)))
        steps.add(YourProfileCompleteSteps(profileCompletion.isGetPersonalitiesCompleted, getString(R.string.ls_menu_checklist_quiz)))
        steps.add(YourProfileCompleteSteps(profileCompletion.isAboutMeCompleted, getString(R.string.ls_menu_checklist_about_me)))
        steps.add(YourProfileCompleteSteps(profileCompletion.isStartNewChatsCompleted, getString(R.string.ls_menu_checklist_convos)))
        steps.add(YourProfileCompleteSteps(profileCompletion.isInviteNewFriendCompleted, getString(R.string.ls_menu_checklist_invite)))
        checklistAdapter.setItems(steps)
        // view is read null-safely here, unlike the requireView calls elsewhere, so a missing view
        // skips only this step.
        view?.findViewById<IWRefreshLayout>(ViewIds.refreshLayout)?.hideLoadingState()
    }

    companion object {
        fun createFragment(): YourProfileChecklistFragment {
            return YourProfileChecklistFragment()
        }
    }
}
