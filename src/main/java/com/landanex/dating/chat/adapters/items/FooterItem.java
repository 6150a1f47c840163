/*
 * Footer row with no data, reported as VIEW_FOOTER; its title is null.
 */
package com.landanex.dating.chat.adapters.items;

public class FooterItem extends BaseItem {
    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.VIEW_FOOTER;
    }
}
