/*
 * Serializable bean for one existing conversation: its id, the last message and sender ids,
 * preview text, unread count and update time. It has only plain getters and setters with no
 * validation.
 */
package com.landanex.dating.chat.models;

import java.io.Serializable;

/**
 * 已经存在的某一个对话
 */
public class ExistentThreadBean implements Serializable {
    /**
     * Defaults to 0 when the data provides no id.
     */
    private int id = 0;
    /**
     * The message and user ids are kept as strings, while the thread id itself is an int.
     */
    private String last_message_id;
    private String last_user_id;
    private String preview;
    /**
     * Starts at 0, so a thread read without a count shows no unread messages.
     */
    private int unread_msg_num = 0;
    /**
     * Kept as the raw string; nothing here parses it.
     */
    private String updated_at;

    public int getId() {
        return id;
    }

    public String getLast_message_id() {
        return last_message_id;
    }

    public String getLast_user_id() {
        return last_user_id;
    }

    public String getPreview() {
        return preview;
    }

    public int getUnread_msg_num() {
        return unread_msg_num;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_message_id(String last_message_id) {
        this.last_message_id = last_message_id;
    }

    public void setLast_user_id(String last_user_id) {
        this.last_user_id = last_user_id;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setUnread_msg_num(int unread_msg_num) {
        this.unread_msg_num = unread_msg_num;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
