/*
 * Couples a user with a vote listener so whoever handles the event can report votes and undos back
 * through it.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.models.UsersEntity;

public final class UserActionEvent {
    private final UsersEntity user;
    private final VoteListener listener;

    public UserActionEvent(UsersEntity user, VoteListener listener) {

        this.user = user;
        this.listener = listener;
    }

    public VoteListener getListener() {
        return listener;
    }

    public UsersEntity getUser() {
        return user;
    }

    /**
     * Both callbacks take an int position.
     */
    public interface VoteListener {
        void onVoted(int position);

        void onUndone(int position);
    }
}
