/*
 * Sends a list of quiz questions and a quiz id to ApiClient.createQuiz and posts the returned
 * personality in a PersonalityHolder. Errors use the default callback.
 */
package com.landanex.dating.chat.jobs.quiz;

import android.content.Context;

import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.app.events.avatar.PersonalityHolder;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.List;

public class QuizPersonalityJob extends AuthenticatedApiJob {

    private final List<IWQuizQuestion> questions;
    private long quizId;

    /**
     * Leaves quizId at its default 0, so createQuiz receives 0.
     */
    public QuizPersonalityJob(List<IWQuizQuestion> questions, Context context) {
        super(context);
        this.questions = questions;
    }

    public QuizPersonalityJob(long quizId, List<IWQuizQuestion> questions, Context context) {
        super(context);
        this.questions = questions;
        this.quizId = quizId;
    }

    @Override
    public void execute(ApiClient api) {
        api.createQuiz(quizId, questions,
                personality -> EventBus.getDefault().post(new PersonalityHolder(personality)),
                createDefaultCallback(), "DO_NOT_CANCEL_THIS_TASK_WHEN_ACTIVITY_IS_FINISHED");
    }
}
