/*
 * Load-more row for photo search; it carries the SearchPhotosInterface listener and reports the
 * DATE_SEARCH_PHOTO_LOAD_MORE view type.
 */
package com.landanex.dating.chat.adapters.items.datemanager

import com.landanex.dating.chat.adapters.items.BaseItem
import com.landanex.dating.chat.adapters.items.ViewHolderType

class SearchPhotosLoadMoreItem(url: String, private val searchPhotosInterface: SearchPhotosInterface): BaseItem() {

    override fun getViewType(): ViewHolderType = ViewHolderType.DATE_SEARCH_PHOTO_LOAD_MORE

    fun getSearchPhotosInterface() = searchPhotosInterface
}
