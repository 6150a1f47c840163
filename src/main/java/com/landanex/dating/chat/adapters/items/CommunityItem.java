/*
 * Community row holding a list of users and a separate count, reported as COMMUNITY_HOLDER.
 */
package com.landanex.dating.chat.adapters.items;

import com.landanex.dating.chat.models.UsersEntity;

import java.util.List;

public class CommunityItem extends BaseItem {
    private final List<UsersEntity> users;
    /**
     * Stored as passed and never checked against users.size(), so the two can differ.
     */
    private final int count;

    public CommunityItem(List<UsersEntity> users, int count) {
        super();
        this.users = users;
        this.count = count;
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.COMMUNITY_HOLDER;
    }

    public int getCount() {
        return count;
    }

    public List<UsersEntity> getUsers() {
        return users;
    }
}
