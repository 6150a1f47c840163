/*
 * Finds the progress bar by id and stores it in the activity's field when ButterKnife binds.
 * unbind does nothing, so the field keeps the view.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class QuizMyQuestionActivity_ViewBinding implements Unbinder {
    public QuizMyQuestionActivity_ViewBinding(QuizMyQuestionActivity quizMyQuestionActivity, View view) {
        quizMyQuestionActivity.loadingProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar_activity_quiz_my_question, "field 'loadingProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
