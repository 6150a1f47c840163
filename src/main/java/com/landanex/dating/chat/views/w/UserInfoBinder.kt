/*
 * Binds visitor entries into IWUserInfoView rows using the entry's user, its isVisible flag, the
 * position and the listener. Subclasses must create an IWUserInfoView, because the bind step casts
 * itemView to that type.
 */
package com.landanex.dating.chat.views.w

import com.landanex.dating.chat.fragments.likes.OnUserChangeListener
import com.landanex.dating.chat.models.likes.IWVisitorsList
import com.landanex.dating.chat.views.profile.IWUserInfoView

abstract class UserInfoBinder(private val listener: OnUserChangeListener?) :
    ItemBinder<IWVisitorsList.VisitorsEntity, ItemViewHolder>() {

    override fun onBindViewHolder(holder: ItemViewHolder, item: IWVisitorsList.VisitorsEntity) {
        (holder.itemView as IWUserInfoView).bind(
            item.user, item.isVisible, true, getPosition(holder), listener
        )
    }
}
