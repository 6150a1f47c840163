/*
 * Fills QuizMyAnswerActivity's toolbar, list view and popup anchor when ButterKnife.bind runs in
 * onCreate. Each id must exist in the layout with the given type or binding throws, and unbind
 * clears nothing.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;

public class QuizMyAnswerActivity_ViewBinding implements Unbinder {
    public QuizMyAnswerActivity_ViewBinding(QuizMyAnswerActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
        target.myQuizAnswerListView = Utils.findRequiredViewAsType(source, R.id.my_quiz_answer_list_view, "field 'myQuizAnswerListView'", ListView.class);
        target.popWindowBase = Utils.findRequiredView(source, R.id.pop_window_base, "field 'popWindowBase'");
    }

    @Override
    public void unbind() {
    }
}
