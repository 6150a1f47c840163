/*
 * Binds vote entries into UserVotesInfoView rows and leaves view creation to subclasses. Whatever
 * createItemView returns must be a UserVotesInfoView, because onBindViewHolder casts itemView to
 * that type. isVisible becomes the row's showVotes caption switch.
 */
package com.landanex.dating.chat.views.w

import com.landanex.dating.chat.fragments.likes.OnUserChangeListener
import com.landanex.dating.chat.models.likes.IWVotesList
import com.landanex.dating.chat.views.profile.UserVotesInfoView

abstract class BaseVotesBinder(
    private val isVisible: Boolean, private  val listener: OnUserChangeListener?
) : ItemBinder<IWVotesList.VotesEntity, ItemViewHolder>() {

    override fun onBindViewHolder(holder: ItemViewHolder, voteEntity: IWVotesList.VotesEntity) {
        (holder.itemView as UserVotesInfoView).bind(
            voteEntity, getPosition(holder), isVisible, listener
        )
    }

}
