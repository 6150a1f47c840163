/*
 * Identifies the message whose status changed in one of two ways, and receivers choose the lookup
 * by localId. A localId of -1 means the event came from a server receipt, so threadId and
 * messageId are the only keys.
 */
package com.landanex.dating.chat.events2;

/**
 * Posted when a chat message got a new status. A message sent from here carries its local row id;
 * a receipt from the server has no local id (-1) and is found by thread and message id.
 */
public class MessageStatusEvent {
    private final long localId;
    private final int threadId;
    private final int messageId;

    public MessageStatusEvent(long localId, int threadId, int messageId) {
        this.localId = localId;
        this.threadId = threadId;
        this.messageId = messageId;
    }

    public MessageStatusEvent(int threadId, int messageId) {
        // -1 marks the missing local id. A receiver that sees it must search by threadId and
        // messageId instead of by row id.
        this(-1L, threadId, messageId);
    }

    public long getLocalId() {
        return localId;
    }

    public int getThreadId() {
        return threadId;
    }

    public int getMessageId() {
        return messageId;
    }
}
