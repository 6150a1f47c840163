/*
 * Base for the pages shown inside LikesRootFragment that ties loading to two signals. onLazyInit
 * marks the page as created and loads its data, and setVisibleToUser runs onVisible only if
 * creation has already happened. If visibility is set first, onVisible is not run later, because
 * onLazyInit only loads. A chosen user is handed to the parent's profile view when free, otherwise
 * to the payment screen.
 */
package com.landanex.dating.chat.fragments.likes

import android.content.Intent
import android.os.Bundle
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity
import com.landanex.dating.chat.fragments.BaseFragment2
import com.landanex.dating.chat.models.UsersEntity
import com.landanex.dating.chat.models.payment.IWFreeTrialChance

abstract class BaseLikesFragment : BaseFragment2(), OnUserChangeListener {

    private var created = false
    private var visibleToUser = false

    /**
     * Marks the page as shown; runs [onVisible] right away once the fragment has been created.
     */
    fun setVisibleToUser() {
        visibleToUser = true
        if (created) {
            onVisible()
        }
    }

    abstract fun loadData()
    abstract fun onVisible()

    protected fun isVisibleToUser(): Boolean {
        return visibleToUser
    }

    /**
     * Free users open in the parent's profile view, but only when the parent is a
     * LikesRootFragment. Others open the membership purchase screen, unless the free-trial check
     * returns true.
     */
    override fun onUserChanged(usersEntity: UsersEntity?, isFree: Boolean) {
        if (isFree) {
            val fragment = parentFragment
            if (fragment is LikesRootFragment) {
                fragment.showUserProfile(usersEntity)
            }
        } else {
            if (!IWFreeTrialChance.checkShouldShowFreeTrial(chatActivity, 4)) {
                val intent = Intent(chatActivity, PaymentBuyMemberActivity::class.java)
                intent.putExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME", "VISITOR_SCREEN")
                startActivity(intent)
            }
        }
    }

    override fun onLazyInit(savedInstanceState: Bundle?) {
        super.onLazyInit(savedInstanceState)
        created = true
        loadData()
    }

    /**
     * Does nothing unless the parent is a LikesRootFragment.
     */
    fun openPage(toPage: String) {
        val fragment = parentFragment
        if (fragment is LikesRootFragment) {
            fragment.openBuyMembership(toPage)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
