/*
 * Top-list row that wraps one user, reported as TOP_LIST_ENTRY, which TopListViewAdapter turns
 * into a TopListViewHolder.
 */
package com.landanex.dating.chat.adapters.items;

import com.landanex.dating.chat.models.UsersEntity;

/**
 * Used when displaying top users.
 */
public class TopUserItem extends BaseItem {
    /**
     * Package-private and set only in the constructor.
     */
    UsersEntity user;

    public TopUserItem(UsersEntity user) {
        this.user = user;
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.TOP_LIST_ENTRY;
    }

    public UsersEntity getUser() {
        return user;
    }
}
