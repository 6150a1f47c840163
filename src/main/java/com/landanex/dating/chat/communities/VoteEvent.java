/*
 * Immutable value object bundling a vote with its text, timestamp and position. All four values
 * are fixed by the constructor and only read back through getters, so a changed vote needs a new
 * event.
 */
package com.landanex.dating.chat.communities;

import com.landanex.dating.chat.models.IWVote;

public final class VoteEvent {
    private final long timestamp;
    private final int position;
    private final String text;
    private final IWVote vote;

    public VoteEvent(long timestamp, int position, String text, IWVote vote) {
        this.timestamp = timestamp;
        this.position = position;
        this.text = text;
        this.vote = vote;
    }

    public IWVote getVote() {
        return vote;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getPosition() {
        return position;
    }
}
