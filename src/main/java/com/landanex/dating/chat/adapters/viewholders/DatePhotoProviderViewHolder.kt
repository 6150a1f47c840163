/*
 * Renders the footer row of the date photo search list: it loads the provider's logo into the logo
 * image and forwards taps on it to the item's search date photos interface. If the item carries no
 * provider, binding returns at once and leaves the view as it was.
 */
package com.landanex.dating.chat.adapters.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.adapters.items.datemanager.SearchDatePhotosFooterItem
import com.landanex.dating.chat.app.imageloader.ImageLoader

class DatePhotoProviderViewHolder(itemView: View) : BaseViewHolder<SearchDatePhotosFooterItem>(itemView) {
    companion object {
        fun createView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                    .inflate(R.layout.date_search_photo_footer, parent, false)
        }
    }

    override fun bind(viewConstructor: SearchDatePhotosFooterItem, context: Context?) {
        if (viewConstructor.provider == null) return
        val provider = itemView.findViewById<ImageView>(R.id.logo)
        ImageLoader.loadUrl(viewConstructor.provider.logo, provider)
        // A new listener is made on every bind, so a recycled view always calls back through the
        // item it currently shows.
        provider.setOnClickListener(ProviderClickListener(viewConstructor))
    }

    private class ProviderClickListener(val item: SearchDatePhotosFooterItem) : View.OnClickListener {
        override fun onClick(view: View) {
            item.getSearchDatePhotosInterface().onDatePhotoSearch()
        }
    }

}
