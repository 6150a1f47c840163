/*
 * Connects InterviewQuestionViewHolder to its layout. It stores the banner, question, answer, edit
 * button and break line, and attaches debounced click listeners. The question, answer and root
 * view all call onEditTextClicked, which posts only for an editable holder. The edit button calls
 * onEditClicked, which posts without that check.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.views.button.IWSingleColorButton;

public class InterviewQuestionViewHolder_ViewBinding implements Unbinder {
    public InterviewQuestionViewHolder_ViewBinding(final InterviewQuestionViewHolder target, View source) {
        View view;
        target.titleBanner = Utils.findRequiredView(source, R.id.title_banner, "field 'titleBanner'");
        // The view found by id is kept in view so the same instance gets the click listener on the
        // next line. castView fails if it is not a TextView.
        target.question = Utils.castView(view = Utils.findRequiredView(source, R.id.interview_question, "field 'question' and method 'onEditTextClicked'"), R.id.interview_question, "field 'question'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onEditTextClicked();
            }

        });
        // Taps on the answer go to the same method as taps on the question.
        target.answer = Utils.castView(view = Utils.findRequiredView(source, R.id.interview_answer, "field 'answer' and method 'onEditTextClicked'"), R.id.interview_answer, "field 'answer'", LatoRegularTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onEditTextClicked();
            }

        });
        // castView fails unless the view is an IWSingleColorButton, which bind needs for its
        // visibility and text changes.
        target.editButton = Utils.castView(view = Utils.findRequiredView(source, R.id.manage_answer_button, "field 'editButton' and method 'onEditClicked'"), R.id.manage_answer_button, "field 'editButton'", IWSingleColorButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onEditClicked();
            }

        });
        target.breakLine = Utils.findRequiredView(source, R.id.break_line, "field 'breakLine'");
        // The root gets no field, only a click listener, so tapping the row outside the texts
        // behaves like tapping them.
        Utils.findRequiredView(source, R.id.interview_root, "method 'onEditTextClicked'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onEditTextClicked();
            }

        });
    }

    /**
     * Does nothing, so listeners and fields stay in place.
     */
    public void unbind() {
    }
}
