/*
 * Holds a chat user with its unread and muted flags, set once in the constructor and exposed
 * through getters.
 */
package com.landanex.dating.chat.events2;

import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatUser;

public class ChatUserState {
    private IWChatUser user;
    private boolean unread;
    private boolean muted;

    public ChatUserState(IWChatThread thread, IWChatUser user, boolean unread, boolean muted) {
        this.user = user;
        this.unread = unread;
        this.muted = muted;
    }

    public IWChatUser getUser() {
        return user;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isUnread() {
        return unread;
    }
}
