/*
 * Extends ObjectEvent by passing value to its constructor, and adds an IWVotesList that getVotes
 * returns as given.
 */
package com.landanex.dating.chat.events.stats;

import com.landanex.dating.chat.models.likes.IWVotesList;
import com.landanex.dating.chat.app.events.ObjectEvent;

public class VotesItem extends ObjectEvent {

    private final IWVotesList votes;

    public VotesItem(IWVotesList votes, Object value) {
        super(value);
        this.votes = votes;
    }

    public IWVotesList getVotes() {
        return votes;
    }
}
