/*
 * Loads the answers for one user and quiz id, converts them into overview entries and posts them
 * on the default EventBus in a QuizAnswersHolder, along with the match percentage. The activity's
 * progress display is dismissed on both paths. A setFinished(true) call made before the reply
 * arrives makes the success path do nothing.
 */
package com.landanex.dating.chat.jobs.quiz;

import com.landanex.dating.chat.activities.BaseActivity;
import com.landanex.dating.chat.app.events.avatar.QuizAnswersHolder;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.models.IWQuizAnswerList;
import com.landanex.dating.chat.models.IwQuizHelper;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.List;

public class QuizOverviewJob extends AuthenticatedApiJob {

    private BaseActivity activity;
    private final String userId;
    private final long quizId;
    private boolean finished = false;

    public QuizOverviewJob(String userId, long quizId, BaseActivity activity) {
        super(activity);
        this.userId = userId;
        this.quizId = quizId;
        this.activity = activity;
    }

    @Override
    public void execute(ApiClient api) {
        api.getQuizAnswers(userId, quizId, response -> {
            // A finished job returns before dismissProgress, so the progress display stays up
            // unless the caller dismisses it.
            if (isFinished()) {
                return;
            }

            List<IWQuizAnswerList.IWQuizOverview> questions = IwQuizHelper.change2QuizOverviewQuestionList(response);
            QuizAnswersHolder holder = new QuizAnswersHolder(
                    questions, response.getMatch_percentage());
            EventBus.getDefault().post(holder);
            activity.dismissProgress();
        }, createCallbackWithListener(e -> {
            activity.dismissProgress();
            activity.showErrorMessage(e.getMessageByErrorCode());
        }));
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
