/*
 * Holds a list of vote users, each a user entity extended with a voted flag and undo coordinates
 * for the swipeable card interface.
 */
package com.landanex.dating.chat.models.vote;

import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.views.swipeablecards.SwipeableCard;

import java.util.List;

public class IWVoteModel {
    List<IWVoteModelUser> users;

    public List<IWVoteModelUser> getUsers() {
        return users;
    }

    /**
     * Inner, non-static class, so each instance is tied to an enclosing IWVoteModel.
     */
    public class IWVoteModelUser extends UsersEntity implements SwipeableCard {
        boolean isVoted = false;
        /**
         * Both undo coordinates start at 0 and change only via their setters.
         */
        float undoX = 0, undoY = 0;

        @Override
        public float getUndoX() {
            return undoX;
        }

        @Override
        public float getUndoY() {
            return undoY;
        }

        public boolean isVoted() {
            return isVoted;
        }

        public void setUndoX(float x) {
            undoX = x;
        }

        public void setUndoY(float y) {
            undoY = y;
        }

        public void setVoted(boolean voted) {
            isVoted = voted;
        }
    }
}
