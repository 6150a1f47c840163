/*
 * Immutable carrier of one user id; receivers look up and drop the entry with that id.
 */
package com.landanex.dating.chat.events.block;

/**
 * Posted when a user has to disappear from the lists; carries the user id.
 */
public class UserRemovedEvent {
    private final long userId;

    public UserRemovedEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
