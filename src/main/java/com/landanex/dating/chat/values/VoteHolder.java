/*
 * Immutable pair of an enabled flag and a vote model. The one-argument constructor delegates with
 * a null vote, so getVote() may return null.
 */
package com.landanex.dating.chat.values;

import com.landanex.dating.chat.models.vote.IWVoteModel;

public class VoteHolder {
    private final boolean enabled;
    private final IWVoteModel vote;

    public VoteHolder(boolean enabled) {
        this(enabled, null);
    }

    public IWVoteModel getVote() {
        return vote;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public VoteHolder(boolean enabled, IWVoteModel vote) {
        this.enabled = enabled;
        this.vote = vote;
    }
}
