/*
 * Lets the user re-answer one quiz question. The category and question come from the intent, and
 * the question is shown alone in a pager. The footer shows the category cover. An answer sets the
 * question's answer id, reports it through QuizPersonalityJob for the overview user and closes the
 * screen. The result carries the question and whether an answer changed.
 */
package com.landanex.dating.chat.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.quiz.QuizQuestionPagerAdapter;
import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.app.events.ValueEvent;
import com.landanex.dating.chat.app.events.avatar.PersonalityHolder;
import com.landanex.dating.chat.jobs.quiz.QuizPersonalityJob;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.OneDirectionViewpager;

import java.util.ArrayList;

public class QuizMyQuestionEditActivity extends BaseActivity {
    ImageView quizMyQuestionFooterIv;

    IWToolbar toolbar;

    OneDirectionViewpager quizMyQuestionViewpager;


    private IWQuizQuestion question;
    /**
     * Set to true by either event just before the screen closes.
     */
    private boolean hasChangedAnswer = false;

    /**
     * Defaults to 0 when the intent has no QUIZ_OVERVIEW_USER_ID.
     */
    private long overviewUserId;

    private ArrayList<IWQuizQuestion> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_my_question_edit);
        setDefaultStatusBarColor();
        ButterKnife.bind(this);

        IWQuizCategory.Entity entity = (IWQuizCategory.Entity) getIntent().getSerializableExtra("QUIZ_CATEGORY_ENTITY");
        question = (IWQuizQuestion) getIntent().getSerializableExtra("QUIZ_QUESTION_ENTITY");
        overviewUserId = getIntent().getLongExtra("QUIZ_OVERVIEW_USER_ID", 0);

        toolbar
                .setBackNavigationIcon()
                .setTitleText(entity.getCategoryTitleForMyQuestion())
                .setNavigationFinishAction(this);

        setupPager();

        quizMyQuestionFooterIv.setImageResource(AppUtils.getDrawableId(entity.getCoverResourceName()));
    }

    /**
     * getFromPosition becomes the answer id. The job receives the one-item questions list, which
     * holds this same question object, so it reports the new answer.
     */
    public void onEvent(ValueEvent event) {
        if (event.hasValue()) {
            question.setAnswerId(event.getFromPosition());
            addJob(new QuizPersonalityJob(overviewUserId, questions, getActivity2()));

            hasChangedAnswer = true;
            isSplashScreen();
        } else {
            String noDataMessage = getResources().getString(R.string.ls_generic_notification_no_internet_android);
            showErrorMessage(noDataMessage);
        }
    }

    public void onEvent(PersonalityHolder holder) {
        hasChangedAnswer = true;
        isSplashScreen();
    }

    @Override
    public void onBackPressed() {
        isSplashScreen();
    }

    /**
     * HAS_CHANGED_ANSWER is false only when onBackPressed fires before any event.
     */
    private void isSplashScreen() {
        Intent intent = new Intent();
        intent.putExtra("HAS_CHANGED_ANSWER", hasChangedAnswer);
        intent.putExtra("QUIZ_QUESTION_ENTITY", question);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void setupPager() {
        // The list holds only the current question, and the same list is later passed to
        // QuizPersonalityJob.
        questions = new ArrayList<>();
        questions.add(question);

        QuizQuestionPagerAdapter pagerAdapter = new QuizQuestionPagerAdapter(getSupportFragmentManager());
        quizMyQuestionViewpager.setAdapter(pagerAdapter);
        pagerAdapter.setQuestions(questions);
    }
}
