/*
 * Pairs a list of IWQuizOverview answers with an int position, both final and returned as given by
 * their getters.
 */
package com.landanex.dating.chat.app.events.avatar;

import com.landanex.dating.chat.models.IWQuizAnswerList;

import java.util.List;

public class QuizAnswersHolder {

    private final List<IWQuizAnswerList.IWQuizOverview> answers;
    /**
     * Nothing checks this against the size of answers, so code that indexes the list with it must
     * check bounds itself.
     */
    private final int position;

    public QuizAnswersHolder(List<IWQuizAnswerList.IWQuizOverview> answers, int position) {
        this.answers = answers;
        this.position = position;
    }

    public List<IWQuizAnswerList.IWQuizOverview> getAnswers() {
        return answers;
    }

    public int getPosition() {
        return position;
    }
}
