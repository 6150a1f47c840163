/*
 * Row model for a titled multiline field with a hint and optional prefilled input.
 */
package com.landanex.dating.chat.adapters.items

class TitleWithHintItem(
        title: String,
        val hintText: String,
        val inputText: String?
) : BaseItem(title) {

    override fun getViewType(): ViewHolderType = ViewHolderType.HEADER_TITLE_LATO_BOLD_WITH_HINT_TEXT_MULTILINE
}
