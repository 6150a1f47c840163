/*
 * One row of IWCHAT_MESSAGE, read and written by IWChatMessageDao through the fourteen-argument
 * constructor and the getters. Several getters replace null with a default: threadId, messageId
 * and senderId give 0, and messageFailed gives false. The other getters return the stored value,
 * null included. extraInfo lives only in the object; it is set neither by the constructor nor from
 * the table.
 */
package com.landanex.dating.chat.dao;

import java.util.Date;

/**
 * Entity mapped to table "IWCHAT_MESSAGE".
 */
public class IWChatMessage extends DaoSerializable {

    /**
     * Maps to _id. IWChatMessageDao treats a non-null value as the row's key.
     */
    private Long rowId;
    private Integer threadId;
    private Integer messageId;
    private Integer senderId;
    private String message;
    private String attachmentUrl;
    private String attachmentThumbnailUrl;
    private String attachmentLocalUrl;
    /**
     * deleted and synced keep three states: a null value is written as NULL and read back as null.
     */
    private Boolean deleted;
    private Boolean synced;
    private Boolean messageFailed;
    /**
     * Stored in CREATED_AT as its millisecond time.
     */
    private java.util.Date createdAt;
    private Long updateTime;
    private Boolean receiptSent;
    /** Not stored in the table. */
    private String extraInfo;

    public IWChatMessage() {
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    public void setThreadId(Integer threadId) {
        this.threadId = threadId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public Long getRowId() {
        return rowId;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getMessageFailed() {
        // Null reads as false, so a never-set flag is written as 0 rather than NULL and reads back
        // as false, not null.
        return messageFailed != null ? messageFailed : false;
    }

    public Integer getMessageId() {
        // Null reads as 0, so callers cannot tell an unset id from 0, and the DAO writes 0 to
        // MESSAGE_ID.
        return messageId == null ? 0 : messageId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public Boolean getReceiptSent() {
        return receiptSent;
    }

    public Integer getSenderId() {
        // Null reads as 0, as with messageId.
        return senderId == null ? 0 : senderId;
    }

    public Boolean getSynced() {
        return synced;
    }

    public Integer getThreadId() {
        // Null reads as 0, as with messageId.
        return threadId == null ? 0 : threadId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    /**
     * Arguments follow the table's column order, which IWChatMessageDao's cursor reader passes
     * positionally. extraInfo is not among them and stays null.
     */
    public IWChatMessage(Long rowId, Integer threadId, Integer messageId, Integer senderId, String message, String attachmentUrl, String attachmentThumbnailUrl, String attachmentLocalUrl, Boolean deleted, Boolean synced, Boolean messageFailed, Date createdAt, Long updateTime, Boolean receiptSent) {
        this.rowId = rowId;
        this.threadId = threadId;
        this.messageId = messageId;
        this.senderId = senderId;
        this.message = message;
        this.attachmentUrl = attachmentUrl;
        this.attachmentThumbnailUrl = attachmentThumbnailUrl;
        this.attachmentLocalUrl = attachmentLocalUrl;
        this.deleted = deleted;
        this.synced = synced;
        this.messageFailed = messageFailed;
        this.createdAt = createdAt;
        this.updateTime = updateTime;
        this.receiptSent = receiptSent;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public String getAttachmentThumbnailUrl() {
        return attachmentThumbnailUrl;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setSynced(Boolean sync) {
        this.synced = sync;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getAttachmentLocalUrl() {
        return attachmentLocalUrl;
    }

    public void setAttachmentThumbnailUrl(String url) {
        this.attachmentThumbnailUrl = url;
    }

    public void setAttachmentUrl(String url) {
        this.attachmentUrl = url;
    }

    public java.util.Date getCreatedAt() {
        return createdAt;
    }

    public void setAttachmentLocalUrl(String path) {
        this.attachmentLocalUrl = path;
    }

    public void setMessageFailed(Boolean b) {
        this.messageFailed = b;
    }

    public void setReceiptSent(Boolean receiptSent) {
        this.receiptSent = receiptSent;
    }

    public void setDeleted(Boolean b) {
        this.deleted = b;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreatedAt(Date date) {
        this.createdAt = date;
    }

}
