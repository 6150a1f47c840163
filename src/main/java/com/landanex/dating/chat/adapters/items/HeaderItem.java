/*
 * Header row with no data, reported as VIEW_HEADER; its title is null.
 */
package com.landanex.dating.chat.adapters.items;

public class HeaderItem extends BaseItem {
    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.VIEW_HEADER;
    }
}
