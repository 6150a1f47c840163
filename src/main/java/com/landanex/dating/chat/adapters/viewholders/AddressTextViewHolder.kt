/*
 * Binds a TitleWithHintItem into a MultiLineHintView, imported here under the alias
 * AddressTextWithHintView. create builds that view in code rather than from a layout, and bind
 * casts itemView back to that type, so this holder works only with views made by create. Title,
 * hint and input are all rewritten on every bind.
 */
package com.landanex.dating.chat.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.landanex.dating.chat.adapters.items.TitleWithHintItem
import com.landanex.dating.chat.views.MultiLineHintView as AddressTextWithHintView

class AddressTextViewHolder constructor(itemView: View) : BaseViewHolder<TitleWithHintItem>(itemView) {

    override fun bind(viewConstructor: TitleWithHintItem, context: Context?) {
        val view = itemView as AddressTextWithHintView
        view.setText(viewConstructor.title)
        view.setHintText(viewConstructor.hintText)
        val inputText = viewConstructor.inputText
        // Null or blank input clears the field, so a recycled view shows no stale text.
        if (!inputText.isNullOrBlank()) {
            view.setInputText(inputText)
        } else {
            view.setInputText("")
        }
    }

    companion object {
        fun create(parent: ViewGroup): View {
            val context = parent.context
            return AddressTextWithHintView(context)
        }
    }
}
