/*
 * Shows one crush entry as a nested IWUserInfoView plus two vote icons. bind fills the user block
 * with the entry's user, its list position and the listener. It then turns each of the entry's two
 * vote categories into an icon resource through AccountHelper and loads each icon into its own
 * image view.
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
import com.landanex.dating.chat.models.AccountHelper
import com.landanex.dating.chat.models.likes.IWCrushesList

class UserCrushInfoView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_user_crush_info_view, this, true)
    }

    fun bind(
        crushEntity: IWCrushesList.CrushesBean, position: Int, listener: OnUserChangeListener?
    ) {
        // The second argument is always true here, while the votes, visitors and soulmate rows
        // pass a visibility value taken from each item.
        findViewById<IWUserInfoView>(ViewIds.userInfoView).bind(
            crushEntity.user, true, false, position, listener
        )
        ImageLoader.loadResource(
            AccountHelper.getVotedIconResId(crushEntity.user_vote_category),
            findViewById(ViewIds.votedYouIcon)
        )
        ImageLoader.loadResource(
            AccountHelper.getVotedIconResId(crushEntity.me_vote_category),
            findViewById(ViewIds.youVotedIcon)
        )
    }
}
