/*
 * Loads quiz answers for one user id, with 0L as the second argument, converts them into
 * IWQuizQuestion entries and posts a QuizEvent. The event carries the converted questions, the
 * user personality read from getQuizzes() and the response's user list. Errors go to the caller's
 * JobErrorCallback through createCallbackWithListener.
 */
package com.landanex.dating.chat.jobs.quiz;

import android.content.Context;

import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.app.events.QuizEvent;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.models.IwQuizHelper;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class QuizAnswerListJob extends AuthenticatedApiJob {

    private final String userId;
    private final BaseApiJob.JobErrorCallback callback;

    public QuizAnswerListJob(String userId, Context context,
                             BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void execute(ApiClient api) {
        api.getQuizAnswers(userId, 0L, response -> {
            ArrayList<UsersEntity> users = response.getUsers();
            ArrayList<IWQuizQuestion> questions = IwQuizHelper.change2MyQuizQuestionList(response);

            // getQuizzes() is dereferenced without a check, so a response without it throws inside
            // this handler and no event is posted.
            EventBus.getDefault().post(new QuizEvent(questions, response
                    .getQuizzes().getUser_personality(), users));
        }, createCallbackWithListener(callback));
    }

}
