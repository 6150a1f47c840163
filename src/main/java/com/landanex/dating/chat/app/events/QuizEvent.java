/*
 * Bundles quiz questions, a title and users into one event.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.models.UsersEntity;

import java.util.ArrayList;

public final class QuizEvent {
    private final String title;
    private ArrayList<IWQuizQuestion> questions;
    private ArrayList<UsersEntity> users;

    public QuizEvent(ArrayList<IWQuizQuestion> questions, String title, ArrayList<UsersEntity> users) {
        this.questions = questions;
        this.title = title;
        this.users = users;
    }

    /**
     * Swaps a null question list for a new empty one that is stored, so this getter never returns
     * null.
     */
    public ArrayList<IWQuizQuestion> getQuestions() {
        if (questions == null) {
            questions = new ArrayList<IWQuizQuestion>();
        }
        return questions;
    }

    /**
     * May return null, since users gets no such fallback.
     */
    public ArrayList<UsersEntity> getUsers() {
        return users;
    }

    public String getTitle() {
        return title;
    }
}
