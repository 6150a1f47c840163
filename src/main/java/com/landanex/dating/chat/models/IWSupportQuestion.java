/*
 * Wraps one support message record. The outer object holds a single SuccessBean under success, and
 * SuccessBean carries the message's ids, author, text, preview, creation time and attachments.
 * Both classes are plain data holders with getters and setters and no validation.
 */
package com.landanex.dating.chat.models;

import java.io.Serializable;
import java.util.List;

public class IWSupportQuestion extends BaseModel implements Serializable {

    private SuccessBean success;

    public SuccessBean getSuccess() {
        return success;
    }

    public void setSuccess(SuccessBean success) {
        this.success = success;
    }

    /**
     * Static nested class, so it can be created without an outer IWSupportQuestion. Its int fields
     * default to 0 and its reference fields to null until they are set.
     */
    public static class SuccessBean {

        private int author_id;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        private String created_at;
        private int id;
        private String message;
        private String preview;
        private String previous_message_id;
        private int success;
        private int thread_id;
        /**
         * The element type is left open with a wildcard, so callers have to cast elements
         * themselves. The setter stores the given list and the getter returns that same reference.
         */
        private List<?> attachment;

        public List<?> getAttachment() {
            return attachment;
        }

        public int getAuthor_id() {
            return author_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public String getPreview() {
            return preview;
        }

        public String getPrevious_message_id() {
            return previous_message_id;
        }

        public int getSuccess() {
            return success;
        }

        public int getThread_id() {
            return thread_id;
        }

        public void setAttachment(List<?> attachment) {
            this.attachment = attachment;
        }

        public void setAuthor_id(int author_id) {
            this.author_id = author_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public void setPrevious_message_id(String previous_message_id) {
            this.previous_message_id = previous_message_id;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setThread_id(int thread_id) {
            this.thread_id = thread_id;
        }
    }
}
