/*
 * Callbacks a thread list uses to open threads and avatars and to query and change multi-select
 * state. ChatThreadsFragment implements them and keeps the selected users in a set.
 */
package com.landanex.dating.chat.fragments.chat;

import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatUser;

public interface ThreadSelectionListener {

    void onThreadSelected(IWChatThread thread);

    void onUserAvatarClicked(IWChatUser user);

    void openThread(IWChatThread thread);

    boolean isSelecting();

    boolean isUserSelected(IWChatUser user);

    void setUserSelected(IWChatUser user, boolean selected);
}
