/*
 * Holds only the voted user's id, so a receiver can find that user in its own list.
 */
package com.landanex.dating.chat.events;

/**
 * Posted when a vote could not be sent; carries the id of the user voted for.
 */
public class VoteFailedEvent {
    private final long userId;

    public VoteFailedEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
