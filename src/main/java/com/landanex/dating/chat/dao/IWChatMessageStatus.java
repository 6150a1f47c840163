/*
 * Holds one persisted status row for a chat message, identified by thread and message identifiers,
 * which IWChatMessageStatusDao writes through the getters and rebuilds through the five-argument
 * constructor.
 */
package com.landanex.dating.chat.dao;

/**
 * Maintains the set of read receipts information associated with each {@link IWChatMessage}
 */
public class IWChatMessageStatus extends DaoSerializable {

    // message status constants
    public static final int MESSAGE_ERROR = -1;
    public static final int MESSAGE_SENDING = 1;
    public static final int MESSAGE_RECEIVED = 2;
    public static final int MESSAGE_READ = 3;

    /**
     * Row key; stays null until the DAO copies in the row id assigned on insert.
     */
    private Long id;
    private Integer threadId;
    private Integer messageId;
    /**
     * Expected to hold one of the MESSAGE_* constants above, though nothing in this class checks
     * the value.
     */
    private Integer messageStatus; //-1:发送失败，1:发送中，2: 对方收到，3：对方已读
    private Integer senderId;

    public IWChatMessageStatus() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessageStatus(Integer messageStatus) {
        this.messageStatus = messageStatus;
    }

    public Integer getMessageStatus() {
        return this.messageStatus;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public Integer getSenderId() {
        return this.senderId;
    }

    public Integer getThreadId() {
        return this.threadId;
    }

    public void setThreadId(Integer threadId) {
        this.threadId = threadId;
    }

    public Integer getMessageId() {
        return this.messageId;
    }

    /**
     * Arguments follow the table's column order (id, thread, message, sender, status), which is
     * how the DAO builds an entity from a cursor row; this is also the only way senderId gets set.
     */
    public IWChatMessageStatus(Long id, Integer threadId, Integer messageId,
            Integer senderId, Integer messageStatus) {
        this.id = id;
        this.threadId = threadId;
        this.messageId = messageId;
        this.senderId = senderId;
        this.messageStatus = messageStatus;
    }
}
