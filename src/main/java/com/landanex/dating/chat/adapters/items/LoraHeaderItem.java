/*
 * Header row that passes its title to TextItem and reports HEADER_TITLE_LORA_REGULAR.
 */
package com.landanex.dating.chat.adapters.items;

public class LoraHeaderItem extends TextItem {
    public LoraHeaderItem(String title) {
        super(title);
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.HEADER_TITLE_LORA_REGULAR;
    }
}
