/*
 * Row model for a titled hint field; input defaults to empty text and tag to zero.
 */
package com.landanex.dating.chat.adapters.items

class TitleWithHintTextItem(
        val titleText: String,
        val hintText: String,
        val inputText: String? = "",
        val tag: Long = 0L
) : BaseItem() {

    override fun getViewType(): ViewHolderType = ViewHolderType.HEADER_TITLE_LATO_BOLD_WITH_HINT_TEXT
}
