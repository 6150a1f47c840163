/*
 * Holds one chat thread's summary row (last message, sender and date, unread and message counts,
 * preview text, flags), which IWChatThreadDao writes and reads column by column. Most numeric
 * getters substitute 0 for a null field, while preview, both dates, deleted and rosterRegistered
 * are returned as stored and may be null.
 */
package com.landanex.dating.chat.dao;

import java.util.Date;

/**
 * Maintains an aggregation of one or more {@link IWChatMessage} associated with
 * a single thread
 */
public class IWChatThread extends DaoSerializable {

    /**
     * Row key; stays null until the DAO copies in the row id assigned on insert.
     */
    private Long id;
    private Integer threadId;
    private Integer lastUserId;
    private Integer lastMessageId;
    private java.util.Date lastMessageDate;
    private Integer unreadMshNum;
    private String preview;
    private java.util.Date createdDate;
    private Long thisUserId;
    private Boolean deleted;
    private Integer messageCount;
    private Boolean rosterRegistered;

    public IWChatThread() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUserId(Integer lastUserId) {
        this.lastUserId = lastUserId;
    }

    public Long getId() {
        return this.id;
    }

    public void setThreadId(Integer threadId) {
        this.threadId = threadId;
    }

    public Date getLastMessageDate() {
        return this.lastMessageDate;
    }

    public Integer getLastMessageId() {
        // Returns 0 rather than null when unset; because the DAO binds from this getter, an unset
        // value is written to the database as 0, not NULL.
        return this.lastMessageId == null ? 0 : this.lastMessageId;
    }

    public Integer getLastUserId() {
        // Same null-to-0 rule as getLastMessageId; getThisUserId, getThreadId, getUnreadMshNum and
        // getMessageCount follow it too.
        return this.lastUserId == null ? 0 : this.lastUserId;
    }

    public Integer getMessageCount() {
        return this.messageCount == null ? 0 : this.messageCount;
    }

    public String getPreview() {
        return this.preview;
    }

    public Boolean getRosterRegistered() {
        return this.rosterRegistered;
    }

    public Long getThisUserId() {
        return this.thisUserId == null ? 0 : this.thisUserId;
    }

    public Integer getThreadId() {
        return this.threadId == null ? 0 : this.threadId;
    }

    public Integer getUnreadMshNum() {
        return this.unreadMshNum == null ? 0 : this.unreadMshNum;
    }

    /**
     * Parameter order follows the table's column order, letting the DAO build an entity straight
     * from a cursor row.
     */
    public IWChatThread(Long id, Integer threadId, Integer lastUserId,
            Integer lastMessageId, Date lastMessageDate,
            Integer unreadMshNum, String preview, Date createdDate,
            Long thisUserId, Boolean deleted, Integer messageCount,
            Boolean rosterRegistered) {
        this.id = id;
        this.threadId = threadId;
        this.lastUserId = lastUserId;
        this.lastMessageId = lastMessageId;
        this.lastMessageDate = lastMessageDate;
        this.unreadMshNum = unreadMshNum;
        this.preview = preview;
        this.createdDate = createdDate;
        this.thisUserId = thisUserId;
        this.deleted = deleted;
        this.messageCount = messageCount;
        this.rosterRegistered = rosterRegistered;
    }

    public void setLastMessageId(Integer lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setLastMessageDate(Date lastMessageDate) {
        this.lastMessageDate = lastMessageDate;
    }

    public void setMessageCount(Integer messageCount) {
        this.messageCount = messageCount;
    }

    public void setUnusedBoolean(Boolean unusedBoolean) {

    }

    /**
     * flagged has no column among the DAO's properties, so it lives only in memory; an unset value
     * reads as false.
     */
    public Boolean getFlagged() {
        return flagged == null ? false : flagged;
    }

    public void setUnreadMshNum(Integer unreadMshNum) {
        this.unreadMshNum = unreadMshNum;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setThisUserId(Long thisUserId) {
        this.thisUserId = thisUserId;
    }

    private Boolean flagged;

    public void setFlagged(Boolean flagged) {
        this.flagged = flagged;
    }

    public Date getCreatedDate() {
        return this.createdDate;
    }

    /**
     * Unlike the numeric getters this can return null, which the DAO leaves as NULL in the column.
     */
    public Boolean getDeleted() {
        return this.deleted;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

}
