package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.views.button.IWSingleColorButton;

/**
 * Taps on the question, the answer and interview_root all go to onEditTextClicked, so they do
 * nothing unless the row is editable.
 */
public class InterviewQuestionViewHolder_ViewBinding implements Unbinder {
    public InterviewQuestionViewHolder_ViewBinding(final InterviewQuestionViewHolder target, View source) {
        View view;
        target.titleBanner = c_2.a(source, R.id.title_banner, "field 'titleBanner'");
        target.question = c_2.a(view = c_2.a(source, R.id.interview_question, "field 'question' and method 'onEditTextClicked'"), R.id.interview_question, "field 'question'", TextView.class);
        view.setOnClickListener(new b_2() {
            public void a(View p1) {
                target.onEditTextClicked();
            }

        });
        target.answer = c_2.a(view = c_2.a(source, R.id.interview_answer, "field 'answer' and method 'onEditTextClicked'"), R.id.interview_answer, "field 'answer'", LatoRegularTextView.class);
        view.setOnClickListener(new b_2() {
            public void a(View p1) {
                target.onEditTextClicked();
            }

        });
        // Only manage_answer_button goes to onEditClicked. titleBanner and breakLine get no
        // handlers, and unbind does nothing.
        target.editButton = c_2.a(view = c_2.a(source, R.id.manage_answer_button, "field 'editButton' and method 'onEditClicked'"), R.id.manage_answer_button, "field 'editButton'", IWSingleColorButton.class);
        view.setOnClickListener(new b_2() {
            public void a(View p1) {
                target.onEditClicked();
            }

        });
        target.breakLine = c_2.a(source, R.id.break_line, "field 'breakLine'");
        c_2.a(source, R.id.interview_root, "method 'onEditTextClicked'").setOnClickListener(new b_2() {
            public void a(View p1) {
                target.onEditTextClicked();
            }

        });
    }

    public void unbind() {
    }
}
