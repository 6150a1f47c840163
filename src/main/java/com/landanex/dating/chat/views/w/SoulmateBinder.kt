/*
 * Creates an IWUserInfoView row for each soulmate entry and binds it with the entry's user, its
 * isVisible flag, the holder's position and the listener. The third argument is true here, as in
 * UserInfoBinder, while the crush and votes rows pass false.
 */
package com.landanex.dating.chat.views.w

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landanex.dating.chat.fragments.likes.OnUserChangeListener
import com.landanex.dating.chat.models.likes.SoulmateList
import com.landanex.dating.chat.views.profile.IWUserInfoView

class SoulmateBinder(private val listener: OnUserChangeListener?) :
    ItemBinder<SoulmateList.SoulmateBean, ItemViewHolder>() {

    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): View {
        return IWUserInfoView(parent.context)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, item: SoulmateList.SoulmateBean) {

        (holder.itemView as IWUserInfoView).bind(
            item.user, item.isVisible, true, getPosition(holder), listener
        )
    }
}
