/*
 * Immutable thread state whose shape is chosen by the constructor. The thread constructor marks it
 * attached and unflagged. The boolean constructor leaves thread null and not attached, with the
 * given flag.
 */
package com.landanex.dating.chat.events2;

import com.landanex.dating.chat.dao.IWChatThread;

public class ChatThreadState {
    private final boolean threadAttached;
    private final IWChatThread thread;
    private final boolean flagged;

    public ChatThreadState(IWChatThread thread) {
        this.threadAttached = true;
        this.thread = thread;
        flagged = false;
    }

    public IWChatThread getThread() {
        return thread;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isThreadAttached() {
        return threadAttached;
    }

    public ChatThreadState(boolean flagged) {
        this.threadAttached = false;
        this.flagged = flagged;
        this.thread = null;
    }
}
