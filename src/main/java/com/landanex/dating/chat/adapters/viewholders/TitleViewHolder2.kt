/*
 * Hosts a TitleWithHintView that is built in code rather than inflated from a layout. On each bind
 * it copies the item's tag, title, hint and input text into that view.
 */
package com.landanex.dating.chat.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.landanex.dating.chat.adapters.items.TitleWithHintTextItem
import com.landanex.dating.chat.views.TitleWithHintView

class TitleViewHolder2(itemView: View) : BaseViewHolder<TitleWithHintTextItem>(itemView) {

    companion object {

        fun createView(parent: ViewGroup): View {
            return TitleWithHintView(parent.context)
        }
    }

    override fun bind(viewConstructor: TitleWithHintTextItem, context: Context?) {
        // The cast holds because createView builds the item view as a TitleWithHintView.
        val title = itemView as TitleWithHintView
        title.setClickDelay(viewConstructor.tag)
        title.setTitleText(viewConstructor.titleText)
        title.setHintText(viewConstructor.hintText)
        // Falls back to an empty string, so setInputText gets a value even when the item has no
        // input text.
        title.setInputText(viewConstructor.inputText ?: "")
    }
}
