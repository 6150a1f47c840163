/*
 * Editable hashtag row for an account; unlike HashTagsItem it keeps a title and has no disabled
 * variant.
 */
package com.landanex.dating.chat.adapters.items;

import com.landanex.dating.chat.models.BaseAccount;

/**
 * Used for edit item view
 */
public class EditHashTagsItem extends AccountItem {
    public EditHashTagsItem(String title, BaseAccount account) {
        super(title, account);
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.EDIT_HASH_TAGS;
    }
}
