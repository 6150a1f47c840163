/*
 * Shows one vote entry as a vote-category icon, a caption and a nested IWUserInfoView. bind takes
 * the icon from the entry's category and picks the caption from showVotes. It then hands the
 * entry's user, its visible flag, the position and the listener to the user block.
 */
package com.landanex.dating.chat.views.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.app.imageloader.ImageLoader
import com.landanex.dating.chat.fragments.likes.OnUserChangeListener
import com.landanex.dating.chat.font.LatoBoldItalicTextView
import com.landanex.dating.chat.models.AccountHelper
import com.landanex.dating.chat.models.likes.IWVotesList

class UserVotesInfoView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_user_votes_info_view, this, true)
    }

    fun bind(
        voteEntity: IWVotesList.VotesEntity,
        position: Int,
        showVotes: Boolean,
        listener: OnUserChangeListener?
    ) {
        // The entry's own visible flag is passed to the user block. It is separate from showVotes,
        // which only picks the caption.
        val isVisible = voteEntity.visible
        ImageLoader.loadResource(
            AccountHelper.getVotedIconResId(voteEntity.getCategory()),
            findViewById(ViewIds.votedIcon)
        )
        val baseAccount = voteEntity.getUser()
        baseAccount.getUser_id()
        // showVotes comes from the binder's constructor, so every row in one list gets the same
        // caption.
        if (showVotes) {
            findViewById<LatoBoldItalicTextView>(ViewIds.whoVotedText).setText(R.string.ls_menu_vote_votes)
        } else {
            findViewById<LatoBoldItalicTextView>(ViewIds.whoVotedText).setText(R.string.ls_menu_votes_given_information)
        }
        
        findViewById<IWUserInfoView>(ViewIds.userInfoView).bind(
            voteEntity.user, isVisible, false, position, listener
        )
    }
}
