/*
 * Finds the footer image, toolbar and pager by id and casts them into the edit activity's fields.
 * findRequiredViewAsType fails if a view is missing or has another type, and unbind leaves the
 * fields set.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.OneDirectionViewpager;

public class QuizMyQuestionEditActivity_ViewBinding implements Unbinder {
    public QuizMyQuestionEditActivity_ViewBinding(QuizMyQuestionEditActivity quizMyQuestionEditActivity, View view) {
        quizMyQuestionEditActivity.quizMyQuestionFooterIv = Utils.findRequiredViewAsType(view, R.id.quiz_my_question_footer_iv, "field 'quizMyQuestionFooterIv'", ImageView.class);
        quizMyQuestionEditActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
        quizMyQuestionEditActivity.quizMyQuestionViewpager = Utils.findRequiredViewAsType(view, R.id.quiz_my_question_viewpager, "field 'quizMyQuestionViewpager'", OneDirectionViewpager.class);
    }

    @Override
    public void unbind() {
    }
}
