/*
 * Extends UsersEntity with votes, an existing chat thread and quiz header strings.
 */
package com.landanex.dating.chat.models;

import java.util.ArrayList;
import java.util.List;

public class UsersEntityEx extends UsersEntity {

    private VotesBean votes;
    private ExistentThreadBean existent_thread;
    private List<String> quiz_header;

    public ExistentThreadBean getExistent_thread() {
        return existent_thread;
    }

    public List<String> getQuiz_header() {
        // Creates and stores an empty list on the first call, so this getter never returns null
        // and items added to the result are kept on the object.
        if (null == quiz_header) {
            quiz_header = new ArrayList<String>();
        }
        return quiz_header;
    }

    public VotesBean getVotes() {
        return votes;
    }

    public void setExistent_thread(ExistentThreadBean existent_thread) {
        this.existent_thread = existent_thread;
    }

    public void setQuiz_header(List<String> quiz_header) {
        this.quiz_header = quiz_header;
    }

    public void setVotes(VotesBean votes) {
        this.votes = votes;
    }
}
