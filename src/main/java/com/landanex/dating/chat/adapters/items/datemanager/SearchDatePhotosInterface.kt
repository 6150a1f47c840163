package com.landanex.dating.chat.adapters.items.datemanager

import com.landanex.dating.chat.models.datemanager.IWDatePhotoSearchModel

/**
 * Footer callbacks; unlike SearchPhotosInterface, getProvider here never returns null.
 */
interface SearchDatePhotosInterface {
    fun onDatePhotoSearch()
    fun getProvider(): IWDatePhotoSearchModel.DatePhotoProvider
}
