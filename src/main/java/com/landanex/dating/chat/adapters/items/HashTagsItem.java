/*
 * Read-only hashtag row for an account with no title. When disabled is true it reports
 * VIEW_HASH_TAGS_DISABLED, and when false it reports VIEW_HASH_TAGS.
 */
package com.landanex.dating.chat.adapters.items;

import com.landanex.dating.chat.models.BaseAccount;

public class HashTagsItem extends AccountItem {
    private boolean disabled;

    public HashTagsItem(BaseAccount account, boolean disabled) {
        super(account);
        this.disabled = disabled;
    }

    @Override
    public ViewHolderType getViewType() {
        return disabled ? ViewHolderType.VIEW_HASH_TAGS_DISABLED :  ViewHolderType.VIEW_HASH_TAGS;
    }
}
