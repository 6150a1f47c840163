/*
 * Text item that carries a header string and is drawn with the bold-header view type.
 */
package com.landanex.dating.chat.adapters.items;

public class HeaderTitleItem extends TextItem {

    public HeaderTitleItem(String text) {
        super(text);
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.HEADER_TITLE_LATO_BOLD;
    }
}
