/*
 * Shows one quiz question and its four answers, taken from a question list at a given position,
 * and reports an answer tap through EventBus rather than a direct callback. onCreateView reads the
 * position and list from the arguments, fills the texts from the question's quiz id and marks any
 * saved answer. The binding class wires selectAnswer to the four answer views. It checks the
 * network, moves the selection to the tapped answer, locks all four and posts a ValueEvent
 * carrying the position and an answer number from 1 to 4.
 */
package com.landanex.dating.chat.fragments.quiz;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.app.events.ValueEvent;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicTextView;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.NetUtils;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class QuizQuestionFragment extends Fragment {

    LoraItalicTextView mTvQuizQuestion;
    LatoRegularTextView mTvAnswerOne;
    LatoRegularTextView mTvAnswerTwo;
    LatoRegularTextView mAnswerThree;
    LatoRegularTextView mAnswerFour;

    private int position;
    /**
     * Holds the whole question list, not just this page's question; position picks the entry. Both
     * are set only from the arguments.
     */
    private ArrayList<IWQuizQuestion> questions;

    /**
     * Packs the position and the list into the arguments that onCreateView reads back. The list
     * must be serializable as a whole.
     */
    public static QuizQuestionFragment newInstance(int position, ArrayList<IWQuizQuestion> questions) {
        QuizQuestionFragment fragment = new QuizQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("quiz_question_list", questions);
        fragment.setArguments(args);
        return fragment;
    }

    private void setAnswersEnabled(boolean enabled) {
        mTvAnswerOne.setEnabled(enabled);
        mTvAnswerTwo.setEnabled(enabled);
        mAnswerThree.setEnabled(enabled);
        mAnswerFour.setEnabled(enabled);
    }

    private void setAnswersSelected(boolean selected) {
        mTvAnswerOne.setSelected(selected);
        mTvAnswerTwo.setSelected(selected);
        mAnswerThree.setSelected(selected);
        mAnswerFour.setSelected(selected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_quiz_question, container, false);
        ButterKnife.bind(this, v);

        // Views start enabled on every creation, because selectAnswer disables them after a tap.
        setAnswersEnabled(true);

        if (getArguments() != null) {
            position = getArguments().getInt("position");
            questions = (ArrayList<IWQuizQuestion>) getArguments().getSerializable("quiz_question_list");
        }

        // Out-of-range positions, empty or null lists, null questions and empty quiz ids all leave
        // the labels unset rather than throwing.
        if (ListUtils.isNotEmpty(questions) && position >= 0 && position < questions.size()) {
            IWQuizQuestion question = questions.get(position);
            if (question != null) {
                String id = question.getQuizId();
                if (!TextUtils.isEmpty(id)) {
                    mTvQuizQuestion.setText(IWQuizQuestion.questionLabel(id));
                    mTvAnswerOne.setText(IWQuizQuestion.answerLabel(id, 1));
                    mTvAnswerTwo.setText(IWQuizQuestion.answerLabel(id, 2));
                    mAnswerThree.setText(IWQuizQuestion.answerLabel(id, 3));
                    mAnswerFour.setText(IWQuizQuestion.answerLabel(id, 4));
                    // A saved answer of 1 to 4 marks that answer selected; any other number marks
                    // none.
                    Integer answerId = question.getAnswerId();
                    if (answerId != null) {
                        switch (answerId) {
                            case 1:
                                mTvAnswerOne.setSelected(true);
                                break;
                            case 2:
                                mTvAnswerTwo.setSelected(true);
                                break;
                            case 3:
                                mAnswerThree.setSelected(true);
                                break;
                            case 4:
                                mAnswerFour.setSelected(true);
                                break;
                        }
                    }
                }
            }
        }
        return v;
    }

    public void selectAnswer(View view) {
        // When offline, ValueEvent(false) is posted and the selection and enabled state stay
        // unchanged, so the user can tap again.
        if (!NetUtils.isNetworkAvailable()) {
            EventBus.getDefault().post(new ValueEvent(false));
            return;
        }
        setAnswersSelected(false);
        view.setSelected(true);

        // Stays 0 if the tapped view is not one of the four answers.
        int answerId = 0;
        switch (view.getId()) {
            case R.id.answer_one:
                answerId = 1;
                break;
            case R.id.answer_two:
                answerId = 2;
                break;
            case R.id.answer_three:
                answerId = 3;
                break;
            case R.id.answer_four:
                answerId = 4;
                break;
        }
        // All answers are disabled after one tap so a second answer cannot be posted. For example,
        // tapping answer_three on the question at position 2 posts ValueEvent(true, 2, 3).
        setAnswersEnabled(false);
        EventBus.getDefault().post(new ValueEvent(true, position, answerId));
    }
}
