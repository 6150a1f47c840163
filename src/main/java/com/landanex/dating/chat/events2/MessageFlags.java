/*
 * Immutable snapshot of one chat message with whether it is incoming and whether it is read, both
 * fixed at construction. getMessage returns the same message reference that was passed in.
 */
package com.landanex.dating.chat.events2;

import com.landanex.dating.chat.dao.IWChatMessage;

/**
 * Holds state for a message.
 */

public class MessageFlags {
    private final IWChatMessage message;
    private final boolean incoming;
    private final boolean read;

    public MessageFlags(IWChatMessage message, boolean incoming, boolean read) {
        this.message = message;
        this.incoming = incoming;
        this.read = read;
    }

    public IWChatMessage getMessage() {
        return message;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isIncoming() {
        return incoming;
    }
}
