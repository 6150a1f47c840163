/*
 * Row model for the date-creation footer, holding only whether publishing is enabled;
 * DatesCreateFooterViewHolder reads it through isEnabled.
 */
package com.landanex.dating.chat.adapters.items.datemanager

import com.landanex.dating.chat.adapters.items.BaseItem
import com.landanex.dating.chat.adapters.items.ViewHolderType

class CreateFooterItem(private val enabled: Boolean) : BaseItem() {

    override fun getViewType(): ViewHolderType = ViewHolderType.DATE_MANAGER_CREATE_FOOTER

    fun isEnabled() = enabled
}
