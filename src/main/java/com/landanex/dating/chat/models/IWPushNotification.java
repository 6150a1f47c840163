/*
 * Deprecated model of a push notification payload: a collapse key, a target user id, a message
 * string and a nested Notification with title, sound and click action. Every member is a plain
 * accessor with no validation, and null strings stay null. Both the outer class and the nested
 * class implement Serializable, and the outer class also extends BaseModel.
 */
package com.landanex.dating.chat.models;

import java.io.Serializable;

@Deprecated
public class IWPushNotification extends BaseModel implements Serializable {

    private String collapse_key;
    private Notification notification;
    /**
     * Held as a long, unlike the int user ids in the other models.
     */
    private long user_id;
    private String message;

    public String getCollapse_key() {
        return collapse_key;
    }

    public String getMessage() {
        return message;
    }

    public Notification getNotification() {
        return notification;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setCollapse_key(String collapse_key) {
        this.collapse_key = collapse_key;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Static, so a Notification can be created without an outer instance. Its toString lists sound
     * before title, which differs from the field order.
     */
    public static class Notification  implements Serializable{
        private String title;
        private String sound;
        private String click_action;

        public String getClick_action() {
            return click_action;
        }

        public String getSound() {
            return sound;
        }

        public String getTitle() {
            return title;
        }

        public void setClick_action(String click_action) {
            this.click_action = click_action;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "Notification{" +
                    "sound='" + sound + '\'' +
                    ", title='" + title + '\'' +
                    ", click_action='" + click_action + '\'' +
                    '}';
        }
    }
}
