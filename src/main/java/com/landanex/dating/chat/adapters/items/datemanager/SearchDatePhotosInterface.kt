package com.landanex.dating.chat.adapters.items.datemanager

import com.landanex.dating.chat.models.datemanager.IWDatePhotoSearchModel

/**
 * Footer callbacks: the search action and the provider whose logo the footer shows.
 */
interface SearchDatePhotosInterface {
    fun onDatePhotoSearch()
    val provider: IWDatePhotoSearchModel.DatePhotoProvider?
}
