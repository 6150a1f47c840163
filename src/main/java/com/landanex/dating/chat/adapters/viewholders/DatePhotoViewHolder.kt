/*
 * Binds one photo search result into a row. The result's thumbnail URL is loaded into the left
 * image. Tapping that image passes the same result back through the row item's search photos
 * interface, so the screen that owns the interface decides what selecting a photo does.
 */
package com.landanex.dating.chat.adapters.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.adapters.items.datemanager.SearchPhotoRowItem
import com.landanex.dating.chat.adapters.items.datemanager.SearchPhotosInterface
import com.landanex.dating.chat.app.imageloader.ImageLoader
import com.landanex.dating.chat.models.datemanager.IWDatePhotoSearchModel

class DatePhotoViewHolder(itemView: View) : BaseViewHolder<SearchPhotoRowItem>(itemView) {
    companion object {
        fun createView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.date_photo_search_row, parent, false)
        }
    }

    override fun bind(viewConstructor: SearchPhotoRowItem, context: Context?) {
        val leftImage = itemView.findViewById<ImageView>(R.id.leftImage)
        bindPhoto(leftImage, viewConstructor.image, viewConstructor.getSearchPhotosInterface())
    }
    /**
     * Loads the thumbnail rather than another size. Setting the listener replaces any earlier one,
     * so a recycled view reports the result it now displays.
     */
    private fun bindPhoto(view: ImageView, result: IWDatePhotoSearchModel.DatePhotoResult, searchPhotosInterface: SearchPhotosInterface) {
        ImageLoader.loadUrl(result.urls.thumb, view)
        view.setOnClickListener(PhotoClickListener(searchPhotosInterface, result))
    }

    /**
     * Holds the result captured at bind time, and a tap hands exactly that object to
     * onPhotoSelected.
     */
    private class PhotoClickListener(
        private val searchPhotosInterface: SearchPhotosInterface,
        private val result: IWDatePhotoSearchModel.DatePhotoResult
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            searchPhotosInterface.onPhotoSelected(result)
        }
    }
}
