/*
 * Callbacks for buying a boost and opening a user's chat, implemented by ChatThreadsFragment.
 */
package com.landanex.dating.chat.fragments.chat;

import com.landanex.dating.chat.models.UsersEntity;

public interface ChatThreadsActionListener {
    void onBoostRequested();

    void onUserSelected(UsersEntity user);
}
