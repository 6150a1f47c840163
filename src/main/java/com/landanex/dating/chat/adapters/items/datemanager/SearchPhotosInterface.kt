/*
 * Callbacks shared by search photo row items and load-more items: URL choice, bitmap loading,
 * result selection, provider lookup, loading more photos and resetting the search.
 */
package com.landanex.dating.chat.adapters.items.datemanager

import android.graphics.Bitmap
import com.landanex.dating.chat.models.datemanager.IWDatePhotoSearchModel

interface SearchPhotosInterface {
    fun onUrlSelected(url: String)
    fun onPhotoLoaded(url: String, bitmap: Bitmap?)
    fun onPhotoSelected(result: IWDatePhotoSearchModel.DatePhotoResult)
    fun getProvider(): IWDatePhotoSearchModel.DatePhotoProvider?
    fun onLoadMorePhotos()
    fun onSearchReset()
}
