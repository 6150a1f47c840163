/*
 * Immutable record of one incoming message. Receivers must handle a null message (a picture) and
 * the negative ids -1 and -2, which name admin and support, not real users.
 */
package com.landanex.dating.chat.events2;

/**
 * Posted when a chat message arrived: the author's name, the text (null for a picture) and the
 * author's user id (-1 admin, -2 support).
 */
public class UserUnreadChanged {
    private final String userName;
    private final String message;
    private final long userId;

    public UserUnreadChanged(String userName, String message, long userId) {
        this.userName = userName;
        this.message = message;
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMessage() {
        return message;
    }

    public long getUserId() {
        return userId;
    }
}
