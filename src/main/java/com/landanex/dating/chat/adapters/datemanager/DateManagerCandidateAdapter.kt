/*
 * Lists date candidates on top of ItemListAdapter, with a load-more row after the last item.
 * createItemViewHolder maps the view type ordinal back to ViewHolderType and builds either a
 * load-more holder or a candidate holder. bindItemViewHolder binds the matching item, and
 * removeCandidate filters the item list and hands it back through setItems.
 */
package com.landanex.dating.chat.adapters.datemanager

import android.content.Context
import android.view.ViewGroup
import com.landanex.dating.chat.adapters.ItemListAdapter
import com.landanex.dating.chat.adapters.items.BaseItem
import com.landanex.dating.chat.adapters.items.LoadMoreItem
import com.landanex.dating.chat.adapters.items.ViewHolderType
import com.landanex.dating.chat.adapters.items.datemanager.SelectedCandidateItem as DateCandidateViewConstructor
import com.landanex.dating.chat.adapters.viewholders.BaseViewHolder
import com.landanex.dating.chat.adapters.viewholders.DateCandidateViewHolder
import com.landanex.dating.chat.adapters.viewholders.LoadMoreViewHolder

class DateManagerCandidateAdapter(private val context: Context?) : ItemListAdapter() {

    /**
     * An ordinal with no matching ViewHolderType, or any type other than these two, throws
     * IllegalArgumentException.
     */
    override fun createItemViewHolder(group: ViewGroup?, viewType: Int) = when (ViewHolderType.fromOrdinal(viewType)
        ?: throw IllegalArgumentException("View holder not found.")) {
        ViewHolderType.LOAD_MORE -> LoadMoreViewHolder(LoadMoreViewHolder.inflateView(group))
        ViewHolderType.DATE_MANAGER_SELECT_APPLIED_OVERVIEW ->
            DateCandidateViewHolder(DateCandidateViewHolder.create(group!!))
        else -> throw IllegalArgumentException("View holder not found.")
    }

    override fun bindItemViewHolder(holder: BaseViewHolder<BaseItem>?, position: Int) {
        // The position right after the last item is the load-more row
        if (viewHolderTypes.size == position) {
            // A new LoadMoreItem is made on each bind and is never stored in viewHolderTypes.
            holder?.bind(LoadMoreItem(), context)
        } else {
            holder?.bind(viewHolderTypes[position], context)
        }
    }

    // Removes the candidate with the given user id unless they are the winner
    fun removeCandidate(userId: Long) {
        // Every item is cast to the selected-candidate item, so the list must hold only those
        // items or the cast throws. Every non-winning match is dropped: for users 5 (winner), 7,
        // 7, removeCandidate(7) leaves only 5, and removeCandidate(5) keeps all three.
        val newItems = viewHolderTypes.filter {
            val candidate = (it as DateCandidateViewConstructor).getSelectedCandidate()
            !(candidate.userId == userId && !candidate.isWinnerFlag())
        }
        setItems(newItems)
    }
}
