/*
 * Binds CreateFooterItem by forwarding its enabled flag to
 * DatesCreateFooterView.setPublishEnabled. create builds that view in code and bind casts itemView
 * back to it, so only views made by create may reach this holder.
 */
package com.landanex.dating.chat.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.landanex.dating.chat.adapters.items.datemanager.CreateFooterItem
import com.landanex.dating.chat.views.datemanager.DatesCreateFooterView

class DatesCreateFooterViewHolder constructor(itemView: View) : BaseViewHolder<CreateFooterItem>(itemView) {

    override fun bind(viewConstructor: CreateFooterItem, context: Context?) {
        val view = itemView as DatesCreateFooterView
        view.setPublishEnabled(viewConstructor.isEnabled())
    }

    companion object {
        fun create(parent: ViewGroup): View {
            val context = parent.context
            return DatesCreateFooterView(context)
        }
    }
}
