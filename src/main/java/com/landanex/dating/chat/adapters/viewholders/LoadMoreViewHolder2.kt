/*
 * Shows the load-more button at the end of the photo results and turns a tap into one
 * onSearchReset call on the item's search interface. The button's enabled state acts as a guard.
 * The listener disables it after the first tap, and each bind enables it again, so a rebound row
 * accepts one more tap.
 */
package com.landanex.dating.chat.adapters.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landanex.dating.chat.R
import com.landanex.dating.chat.adapters.items.datemanager.SearchPhotosLoadMoreItem

class LoadMoreViewHolder2(itemView: View) : BaseViewHolder<SearchPhotosLoadMoreItem>(itemView) {
    companion object {
        fun createView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.date_search_photo_load_more, parent, false)
        }
    }

    override fun bind(viewConstructor: SearchPhotosLoadMoreItem, context: Context?) {
        val button = itemView.findViewById<View>(R.id.loadMoreBtn)
        button.isEnabled = true
        button.setOnClickListener(LoadMoreClickListener(button, viewConstructor))
    }

    private class LoadMoreClickListener(
        private val button: View,
        private val viewConstructor: SearchPhotosLoadMoreItem
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Checking isEnabled drops repeat taps that arrive before the row is bound again.
            if (button.isEnabled) {
                viewConstructor.getSearchPhotosInterface().onSearchReset()
                button.isEnabled = false
            }
        }
    }
}
