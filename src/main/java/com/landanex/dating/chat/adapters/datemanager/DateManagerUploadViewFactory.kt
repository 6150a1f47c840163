/*
 * Builds the rows of the date-upload screen from the item list held by ItemListAdapter.
 * createItemViewHolder turns the view type ordinal into one of four holders: upload picture,
 * footer, TitleViewHolder2 for the plain header title, or AddressTextViewHolder for the multiline
 * one. bindItemViewHolder binds the item at each position with the stored context.
 */
package com.landanex.dating.chat.adapters.datemanager

import android.content.Context
import android.view.ViewGroup
import com.landanex.dating.chat.adapters.ItemListAdapter
import com.landanex.dating.chat.adapters.items.BaseItem
import com.landanex.dating.chat.adapters.items.ViewHolderType
import com.landanex.dating.chat.adapters.viewholders.AddressTextViewHolder
import com.landanex.dating.chat.adapters.viewholders.BaseViewHolder
import com.landanex.dating.chat.adapters.viewholders.DatesCreateFooterViewHolder
import com.landanex.dating.chat.adapters.viewholders.TitleViewHolder2
import com.landanex.dating.chat.adapters.viewholders.UploadPicViewHolder

class DateManagerUploadViewFactory(private val context: Context?) : ItemListAdapter() {

    override fun createItemViewHolder(group: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // Unknown ordinals and any other ViewHolderType both throw IllegalArgumentException, and
        // all four supported types need a non-null group.
        return when(ViewHolderType.fromOrdinal(viewType) ?: throw IllegalArgumentException("Unsupported Type")) {
            ViewHolderType.DATE_MANAGER_CREATE_UPLOAD_PIC -> UploadPicViewHolder(
                UploadPicViewHolder.create(group!!)
            )
            ViewHolderType.DATE_MANAGER_CREATE_FOOTER -> DatesCreateFooterViewHolder(DatesCreateFooterViewHolder.create(group!!))
            ViewHolderType.HEADER_TITLE_LATO_BOLD_WITH_HINT_TEXT -> TitleViewHolder2(TitleViewHolder2.createView(group!!))
            ViewHolderType.HEADER_TITLE_LATO_BOLD_WITH_HINT_TEXT_MULTILINE -> AddressTextViewHolder(
                AddressTextViewHolder.create(group!!)
            )
            else -> throw IllegalArgumentException("Unsupported Type")
        }
    }

    override fun bindItemViewHolder(holder: BaseViewHolder<BaseItem>?, position: Int) {
        // There is no load-more row here, so the position must be a valid index into
        // viewHolderTypes.
        holder?.bind(viewHolderTypes[position], context)
    }
}
