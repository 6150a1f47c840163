/*
 * Adapts a list of photo search results and appends rows that are not stored in the list: a
 * load-more row while hasMore is set, then a provider footer. Item count, view type and binding
 * must agree on this layout. For example, with 5 items and hasMore true, positions 0-4 are
 * results, 5 is load-more and 6 is the footer. With hasMore false, position 5 is the footer. The
 * appended items are built fresh at bind time.
 */
package com.landanex.dating.chat.adapters.viewholders

import android.content.Context
import android.view.ViewGroup
import com.landanex.dating.chat.adapters.ItemListAdapter
import com.landanex.dating.chat.adapters.items.BaseItem
import com.landanex.dating.chat.adapters.items.ViewHolderType
import com.landanex.dating.chat.adapters.items.datemanager.SearchDatePhotosFooterItem
import com.landanex.dating.chat.adapters.items.datemanager.SearchDatePhotosInterface
import com.landanex.dating.chat.adapters.items.datemanager.SearchPhotosInterface
import com.landanex.dating.chat.adapters.items.datemanager.SearchPhotosLoadMoreItem

class SearchDatePhotosAdapter(
        private val context: Context,
        private val adapterInterface: SearchDatePhotosInterface
) : ItemListAdapter() {

    /**
     * Passed into each load-more item created during binding.
     */
    private var query: String = ""

    /**
     * Clearing also drops hasMore so no load-more row is counted. When the list is null, nothing
     * happens.
     */
    fun clearItems() {
        items?.let {
            it.clear()
            setHasMore(false)
        }
    }

    override fun getItemCount(): Int {
        // An empty or null list yields zero rows, so neither the footer nor the load-more row
        // appears.
        if (items.isNullOrEmpty()) return 0
        // the footer row is always added, the load-more row only while more results exist
        return items!!.size + if (hasMore) 2 else 1
    }

    override fun getItemViewType(i: Int): Int {
        val position = i
        return when {
            position < items!!.size -> items!![position].viewType.ordinal
            position == items!!.size && hasMore -> ViewHolderType.DATE_SEARCH_PHOTO_LOAD_MORE.ordinal
            else -> ViewHolderType.DATE_SEARCH_PHOTO_FOOTER.ordinal
        }
    }

    override fun bindItemViewHolder(holder: BaseViewHolder<BaseItem>?, position: Int) {
        when {
            // The context is cast to SearchPhotosInterface, so it must implement that interface,
            // or this bind throws ClassCastException.
            position == items!!.size && hasMore -> holder?.bind(SearchPhotosLoadMoreItem(query, context as SearchPhotosInterface), context)
            position >= items!!.size -> holder?.bind(SearchDatePhotosFooterItem(adapterInterface.provider, adapterInterface), context)
            else -> holder?.bind(items!![position], context)
        }

    }

    override fun createItemViewHolder(group: ViewGroup?, i: Int): BaseViewHolder<*> {
        when (ViewHolderType.fromOrdinal(i)) {
            ViewHolderType.DATE_SEARCH_PHOTO_ROW -> return DatePhotoViewHolder(DatePhotoViewHolder.createView(group!!))
            ViewHolderType.DATE_SEARCH_PHOTO_LOAD_MORE -> return LoadMoreViewHolder2(LoadMoreViewHolder2.createView(group!!))
            ViewHolderType.DATE_SEARCH_PHOTO_FOOTER -> return DatePhotoProviderViewHolder(DatePhotoProviderViewHolder.createView(group!!))
            else -> {
            }
        }
        // Reached for any view type not handled by the three branches above.
        throw IllegalArgumentException("Unknown Type")
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

}
