/*
 * Row model for one date photo search result, pairing that result with the SearchPhotosInterface
 * listener that receives URL, load and selection callbacks.
 */
package com.landanex.dating.chat.adapters.items.datemanager

import com.landanex.dating.chat.adapters.items.BaseItem
import com.landanex.dating.chat.adapters.items.ViewHolderType
import com.landanex.dating.chat.models.datemanager.IWDatePhotoSearchModel

class SearchPhotoRowItem(
        val image: IWDatePhotoSearchModel.DatePhotoResult,
        private val searchPhotosInterface: SearchPhotosInterface
) : BaseItem() {

    override fun getViewType(): ViewHolderType = ViewHolderType.DATE_SEARCH_PHOTO_ROW

    fun getSearchPhotosInterface() = searchPhotosInterface
}
