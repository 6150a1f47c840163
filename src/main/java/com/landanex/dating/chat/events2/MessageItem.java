/*
 * Immutable bundle of a message, its thread, a list position and total, and unread and selected
 * flags, built once and read through getters.
 */
package com.landanex.dating.chat.events2;

import com.landanex.dating.chat.dao.IWChatMessage;
import com.landanex.dating.chat.dao.IWChatThread;

/**
 * Holder for the data required to address a message's state.
 */

public class MessageItem {
    private final IWChatMessage message;
    private final IWChatThread thread;
    private final int position;
    private final int total;
    private final boolean unread;
    private final boolean selected;

    /**
     * Arguments arrive as total, unread, position, unlike the field order, so swapping the two int
     * arguments would compile and silently mix position with total.
     */
    public MessageItem(IWChatMessage message, IWChatThread thread, int total, boolean unread, int position, boolean selected) {
        this.message = message;
        this.thread = thread;
        this.position = position;
        this.total = total;
        this.unread = unread;
        this.selected = selected;
    }

    public int getTotal() {
        return total;
    }

    public IWChatMessage getMessage() {
        return message;
    }

    public IWChatThread getThread() {
        return thread;
    }

    public int getPosition() {
        return position;
    }

    public boolean isUnread() {
        return unread;
    }

    public boolean isSelected() {
        return selected;
    }
}
