/*
 * Chat header row holding a user, an online flag and a click listener fixed at construction, plus
 * a selected flag the caller can change later; it always reports CHAT_HEADER.
 */
package com.landanex.dating.chat.adapters.items;

import com.landanex.dating.chat.dao.IWChatUser;

public class ChatHeaderItem extends BaseItem {
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;
    private IWChatUser user;
    private boolean online;
    private ChatHeaderListener listener;

    /**
     * Calls BaseItem's no-argument constructor implicitly, so the title stays null.
     */
    public ChatHeaderItem(IWChatUser user, boolean online, ChatHeaderListener listener) {
        this.user = user;
        this.online = online;
        this.listener = listener;
    }

    public interface ChatHeaderListener {
        void onChatHeaderClick();
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.CHAT_HEADER;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ChatHeaderListener getListener() {
        return listener;
    }

    public IWChatUser getUser() {
        return user;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isOnline() {
        return online;
    }
}
