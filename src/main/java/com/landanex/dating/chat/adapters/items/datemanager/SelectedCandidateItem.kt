/*
 * Row model for a candidate overview; DateCandidateViewHolder compares timestamp with -1 and the
 * candidate's userId to choose which action buttons appear.
 */
package com.landanex.dating.chat.adapters.items.datemanager

import com.landanex.dating.chat.adapters.items.BaseItem
import com.landanex.dating.chat.adapters.items.ViewHolderType
import com.landanex.dating.chat.models.datemanager.IWCandidate

class SelectedCandidateItem(val candidate: IWCandidate, val timestamp: Long) : BaseItem() {

    override fun getViewType(): ViewHolderType = ViewHolderType.DATE_MANAGER_SELECT_APPLIED_OVERVIEW

    fun getSelectedCandidate() = candidate
}
