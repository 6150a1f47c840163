/*
 * Binds the question text view and the four answer views of a QuizQuestionFragment, and routes a
 * click on any answer to selectAnswer with the clicked view. Every view is required, so a missing
 * id or wrong type throws with the field and method named. Each answer uses ButterKnife's
 * DebouncingOnClickListener, which drops clicks made before its posted re-enable runs, so a fast
 * double tap reaches selectAnswer only once.
 */
package com.landanex.dating.chat.fragments.quiz;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicTextView;

public class QuizQuestionFragment_ViewBinding implements Unbinder {

    public QuizQuestionFragment_ViewBinding(final QuizQuestionFragment fragment, View view) {
        fragment.mTvQuizQuestion = Utils.findRequiredViewAsType(view, R.id.quiz_question, "field 'mTvQuizQuestion'", LoraItalicTextView.class);
        // The view is fetched once as a plain View for the listener and then cast for the field,
        // so both refer to the same view.
        View answerOneView = Utils.findRequiredView(view, R.id.answer_one, "field 'mTvAnswerOne' and method 'selectAnswer'");
        fragment.mTvAnswerOne = Utils.castView(answerOneView, R.id.answer_one, "field 'mTvAnswerOne'", LatoRegularTextView.class);
        // The listener passes the clicked view itself, which selectAnswer maps to an answer number
        // by its id. The same pattern repeats for answers two to four.
        answerOneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.selectAnswer(v);
            }
        });
        View answerTwoView = Utils.findRequiredView(view, R.id.answer_two, "field 'mTvAnswerTwo' and method 'selectAnswer'");
        fragment.mTvAnswerTwo = Utils.castView(answerTwoView, R.id.answer_two, "field 'mTvAnswerTwo'", LatoRegularTextView.class);
        answerTwoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.selectAnswer(v);
            }
        });
        View answerThreeView = Utils.findRequiredView(view, R.id.answer_three, "field 'mAnswerThree' and method 'selectAnswer'");
        fragment.mAnswerThree = Utils.castView(answerThreeView, R.id.answer_three, "field 'mAnswerThree'", LatoRegularTextView.class);
        answerThreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.selectAnswer(v);
            }
        });
        View answerFourView = Utils.findRequiredView(view, R.id.answer_four, "field 'mAnswerFour' and method 'selectAnswer'");
        fragment.mAnswerFour = Utils.castView(answerFourView, R.id.answer_four, "field 'mAnswerFour'", LatoRegularTextView.class);
        answerFourView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.selectAnswer(v);
            }
        });
    }

    @Override
    public void unbind() {
    }

}
