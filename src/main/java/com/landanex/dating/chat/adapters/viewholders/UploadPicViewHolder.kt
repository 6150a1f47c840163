/*
 * Binds UploadPicItem by passing its possibly null image to
 * DatesCreateUploadPicView.showCoverImage. create builds that view in code and bind casts itemView
 * to it, so this holder expects views made by create.
 */
package com.landanex.dating.chat.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.landanex.dating.chat.adapters.items.datemanager.UploadPicItem
import com.landanex.dating.chat.views.datemanager.DatesCreateUploadPicView

class UploadPicViewHolder constructor(itemView: View) : BaseViewHolder<UploadPicItem>(itemView) {

    override fun bind(viewConstructor: UploadPicItem, context: Context?) {
        val view = itemView as DatesCreateUploadPicView
        view.showCoverImage(viewConstructor.image)
    }

    companion object {
        fun create(parent: ViewGroup): View {
            val context = parent.context
            return DatesCreateUploadPicView(context)
        }
    }
}
