/*
 * Creates a UserCrushInfoView row for each crush entry and binds it with the entry, the holder's
 * position from getPosition and the optional listener given to the constructor. The inflater is
 * not used, because the row builds its own layout.
 */
package com.landanex.dating.chat.views.w

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landanex.dating.chat.fragments.likes.OnUserChangeListener
import com.landanex.dating.chat.models.likes.IWCrushesList
import com.landanex.dating.chat.views.profile.UserCrushInfoView

class CrushesBinder(private val listener: OnUserChangeListener?) :
    ItemBinder<IWCrushesList.CrushesBean, ItemViewHolder>() {

    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): View {
        return UserCrushInfoView(parent.context)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, crushEntity: IWCrushesList.CrushesBean) {
        (holder.itemView as UserCrushInfoView).bind(
            crushEntity, getPosition(holder), listener
        )
    }
}
