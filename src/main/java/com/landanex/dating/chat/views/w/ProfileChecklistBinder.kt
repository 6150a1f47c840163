package com.landanex.dating.chat.views.w

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landanex.dating.chat.models.profile.YourProfileCompleteSteps
import com.landanex.dating.chat.views.profile.ProfileChecklistView

class ProfileChecklistBinder() :
    ItemBinder<YourProfileCompleteSteps, ItemViewHolder>() {

    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): View {
        return ProfileChecklistView(parent.context)
    }

    /**
     * isLast holds only when getPosition(holder) equals itemCount minus one; with 5 items only 4
     * matches, hiding that row's divider.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, completeSteps: YourProfileCompleteSteps) {
        (holder.itemView as ProfileChecklistView).bindStep(completeSteps, adapter.itemCount - 1 == getPosition(holder))
    }
}
