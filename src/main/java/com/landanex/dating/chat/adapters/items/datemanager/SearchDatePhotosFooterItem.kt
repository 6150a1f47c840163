/*
 * Footer row for date photo search, pairing a nullable provider with the SearchDatePhotosInterface
 * callbacks; the callbacks stay private and are reached only through their getter.
 */
package com.landanex.dating.chat.adapters.items.datemanager

import com.landanex.dating.chat.adapters.items.BaseItem
import com.landanex.dating.chat.adapters.items.ViewHolderType
import com.landanex.dating.chat.models.datemanager.IWDatePhotoSearchModel

class SearchDatePhotosFooterItem(
        val provider: IWDatePhotoSearchModel.DatePhotoProvider?,
        private val searchDatePhotosInterface: SearchDatePhotosInterface
) : BaseItem() {

    override fun getViewType(): ViewHolderType = ViewHolderType.DATE_SEARCH_PHOTO_FOOTER

    fun getSearchDatePhotosInterface() = searchDatePhotosInterface
}
