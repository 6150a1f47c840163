/*
 * Completes BaseVotesBinder by creating a UserVotesInfoView for each vote row. isVisible is passed
 * up to the base class and decides the caption for every row.
 */
package com.landanex.dating.chat.views.w

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landanex.dating.chat.fragments.likes.OnUserChangeListener
import com.landanex.dating.chat.views.profile.UserVotesInfoView

class VotesBinder(
    isVisible: Boolean, listener: OnUserChangeListener?
) : BaseVotesBinder(isVisible, listener) {

    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): View {
        return UserVotesInfoView(parent.context)
    }

}
