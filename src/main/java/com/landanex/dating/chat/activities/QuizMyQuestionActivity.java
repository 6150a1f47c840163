/*
 * Runs the quiz screen for one category. It reads the category entity from the intent and shows
 * either a personality header fragment or a question pager fragment in the same container, then
 * starts a job that loads the user's answers. Results arrive through onEvent callbacks: a
 * QuizEvent supplies answered questions, users and maybe a personality. Each ValueEvent moves one
 * question from the unanswered list to the answered list and reports it, and a PersonalityHolder
 * then applies the resulting personality. The two lists and mQuizAdapter are shared by these
 * handlers and by the answer review screen, which is started with request code 1.
 */
package com.landanex.dating.chat.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.landanex.dating.chat.MarkerInterfaceF;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.thirdparty.ads.IronSourceManager;
import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.dao.IWQuizQuestionDaoWrapper;
import com.landanex.dating.chat.app.events.QuizEvent;
import com.landanex.dating.chat.app.events.ValueEvent;
import com.landanex.dating.chat.app.events.avatar.PersonalityHolder;
import com.landanex.dating.chat.fragments.ChatCallbacks;
import com.landanex.dating.chat.fragments.quiz.QuizParentQuestionFragment;
import com.landanex.dating.chat.fragments.quiz.YourPersonalityFragment;
import com.landanex.dating.chat.jobs.quiz.QuizAnswerListJob;
import com.landanex.dating.chat.jobs.quiz.QuizPersonalityJob;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.models.IWQuizPersonality;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.viewmodel.quiz.QuizViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class QuizMyQuestionActivity extends BaseActivity implements MarkerInterfaceF, ChatCallbacks {

    /**
     * Set by QuizMyQuestionActivity_ViewBinding during ButterKnife.bind, so showLoading and
     * hideLoading only work after onCreate has bound the views.
     */
    ProgressBar loadingProgressBar;

    private YourPersonalityFragment mHeaderFragment;
    private QuizParentQuestionFragment mPagerFragment;
    private IWQuizCategory.Entity mEntity;

    /**
     * Questions still to answer, in the order the pager shows them. Entries are removed by object,
     * not by index.
     */
    private ArrayList<IWQuizQuestion> mUnansweredQuestionList;
    /**
     * Answered questions with their answer ids. This list is handed to the review screen and
     * shrinks when questions come back from it.
     */
    private ArrayList<IWQuizQuestion> mAnsweredQuestionList;

    private String mQuizCategoryId;
    /**
     * Shared with the fragments and created on first use in onEvent(QuizEvent) through
     * QuizViewModel.get(this).
     */
    private QuizViewModel mQuizAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_my_question);
        setDefaultStatusBarColor();
        ButterKnife.bind(this);

        // The caller must pass an IWQuizCategory.Entity under QUIZ_CATEGORY_ENTITY. Its category
        // id keys the question lookup and the answer job.
        mEntity = (IWQuizCategory.Entity) getIntent().getSerializableExtra("QUIZ_CATEGORY_ENTITY");
        mQuizCategoryId = mEntity.getCategoryId();

        // A non-empty personality means a result already exists, so the result header is shown;
        // otherwise the question pager is shown.
        boolean hasPersonality = !TextUtils.isEmpty(mEntity.getPersonality());
        if (hasPersonality) {
            mHeaderFragment = YourPersonalityFragment.newInstance(mEntity);
            replaceFragment(R.id.fl_activity_quiz_my_question_root, mHeaderFragment);
        } else {
            mPagerFragment = QuizParentQuestionFragment.newInstance(mEntity);
            replaceFragment(R.id.fl_activity_quiz_my_question_root, mPagerFragment);
            if (!isPremium())
                IronSourceManager.getInstance().loadInterstitial();
        }

        if (!isPremium())
            IronSourceManager.getInstance().loadInterstitial();

        // The flag only decides whether the spinner appears while answers load.
        loadQuestions(hasPersonality);
    }

    /**
     * Receives the category's answered questions, users and personality title. The spinner is
     * hidden first, whatever the event holds.
     */
    public void onEvent(QuizEvent event) {
        hideLoading();

        ArrayList<UsersEntity> users = event.getUsers();
        String personality = event.getTitle();
        mAnsweredQuestionList = event.getQuestions();

        if (mQuizAdapter == null) {
            mQuizAdapter = QuizViewModel.get(this);
        }

        // A null or empty user list still resets the adapter to an empty list, so users from an
        // earlier load are not kept.
        if (ListUtils.isNotEmpty(users)) {
            mQuizAdapter.setUsers(users);
        } else {
            mQuizAdapter.setUsers(new ArrayList<UsersEntity>());
        }

        if (!TextUtils.isEmpty(personality)) {
            applyPersonality(personality);
        } else {
            // The unanswered list is built from the category's stored questions: removeOutOfDate
            // filters them, then excludeMatching drops any that are in the answered list. For
            // example, 10 questions with 1 removed by removeOutOfDate and 3 answered leaves 6.
            mUnansweredQuestionList = IWQuizQuestion.excludeMatching(
                    IWQuizQuestion.removeOutOfDate(
                            IWQuizQuestionDaoWrapper.getInstance().createQuestionsFor(mQuizCategoryId),
                            mQuizCategoryId),
                    mAnsweredQuestionList);
            // When nothing is left, setQuestions is skipped and the adapter keeps its previous
            // questions.
            if (ListUtils.isNotEmpty(mUnansweredQuestionList)) {
                mQuizAdapter.setQuestions(mUnansweredQuestionList);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Both keys must exist. onSaveInstanceState always writes both, but the stored values may
        // be null.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("ANSWERED_QUESTION_LIST")
                && savedInstanceState.containsKey("UNANSWERED_QUESTION_LIST")) {
            mAnsweredQuestionList = (ArrayList<IWQuizQuestion>) savedInstanceState.getSerializable("ANSWERED_QUESTION_LIST");
            mUnansweredQuestionList = (ArrayList<IWQuizQuestion>) savedInstanceState.getSerializable("UNANSWERED_QUESTION_LIST");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ANSWERED_QUESTION_LIST", mAnsweredQuestionList);
        outState.putSerializable("UNANSWERED_QUESTION_LIST", mUnansweredQuestionList);
    }

    /**
     * Request code 1 is the review screen started by isSplashScreen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1
                && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("DELETE_ALL_ANSWERED_QUESTION", false)) {
                closeWithResult();
            }
            // Questions whose answers were deleted on the review screen go back to the unanswered
            // list. The pager is shown again and those questions leave the answered list.
            List<IWQuizQuestion> list = (List<IWQuizQuestion>) data.getSerializableExtra("QUIZ_UNANSWERED_QUESTION_LIST");

            if (ListUtils.isNotEmpty(list)) {
                if (mUnansweredQuestionList == null) {
                    mUnansweredQuestionList = new ArrayList<>();
                }
                mUnansweredQuestionList.addAll(list);
                mQuizAdapter.setQuestions(mUnansweredQuestionList);
                showCategoryFragment();
                mAnsweredQuestionList.removeAll(list);
            }

            List<IWQuizQuestion> listWithAnswersID = (List<IWQuizQuestion>)
                    data.getSerializableExtra("HAS_CHANGED_ANSWER_LIST");

            // For questions whose answer changed on the review screen, copyAnswerIds brings the
            // new ids into the answered list.
            if (ListUtils.isNotEmpty(listWithAnswersID)) {
                IWQuizQuestion.copyAnswerIds(mAnsweredQuestionList, listWithAnswersID);
            }
        }
    }

    @Override
    public void onCleared() {
        isSplashScreen();
    }

    /**
     * Acts only once the unanswered list is empty, which happens after the last answer in
     * onEvent(ValueEvent). A null personality is ignored, and an empty user list leaves the
     * adapter's users unchanged.
     */
    public void onEvent(PersonalityHolder holder) {
        if (mUnansweredQuestionList.isEmpty()) {
            IWQuizPersonality personalityObj = holder.getPersonality();
            if (personalityObj != null) {
                String personality = personalityObj.getPersonality();
                ArrayList<UsersEntity> users = personalityObj.getUsers();
                if (ListUtils.isNotEmpty(users)) {
                    mQuizAdapter.setUsers(users);
                }
                applyPersonality(personality);
            }
        }
    }

    /**
     * getPosition indexes the unanswered list and getFromPosition becomes the answer id. For
     * example, position 2 with fromPosition 1 gives the third unanswered question answer id 1 and
     * appends it to the answered list.
     */
    public void onEvent(ValueEvent event) {
        if (event.hasValue()) {
            IWQuizQuestion questionToRemove = mUnansweredQuestionList.get(event.getPosition());
            questionToRemove.setAnswerId(event.getFromPosition());
            mAnsweredQuestionList.add(questionToRemove);

            ArrayList<IWQuizQuestion> questionToReport = new ArrayList<>();
            // The list is unchanged at this point, so this is the same object as questionToRemove;
            // it is reported alone in a one-item list.
            questionToReport.add(mUnansweredQuestionList.get(event.getPosition()));
            addJob(new QuizPersonalityJob(questionToReport, getActivity2()));

            // The check runs while the list still holds the question just answered. If every
            // question is answered, the list is emptied and progress is shown until the
            // personality arrives.
            if (IWQuizQuestion.allAnswered(mUnansweredQuestionList)) {
                mUnansweredQuestionList = new ArrayList<>();
                showProgress();
            } else {
                // Short delay before the answered question leaves the list
                Observable.timer(150L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(tick -> {
                            // Removing by reference, not by index, stays correct even if the list
                            // changed during the delay.
                            mUnansweredQuestionList.remove(questionToRemove);
                            mQuizAdapter.setFilteredQuestions(mUnansweredQuestionList);
                        });
            }
        } else {
            // Without a value the lists are left unchanged and a no-internet message is shown.
            String noDataMessage = getResources().getString(R.string.ls_generic_notification_no_internet_android);
            showErrorMessage(noDataMessage);
        }
    }

    @Override
    public void onSelected() {
        closeWithResult();
    }

    /**
     * Loads the user's answers for this category; the spinner is shown
     * only while no personality is known yet.
     */
    private void loadQuestions(boolean hasPersonality) {

        // Nothing loads unless the user id is positive. The job's callback hides the spinner when
        // it finishes.
        if (getMyUserId() > 0) {
            if (!hasPersonality) {
                showLoading();
            }
            addJob(new QuizAnswerListJob(mQuizCategoryId, getActivity2(), aVoid -> hideLoading()));
        }
    }

    /**
     * Progress is dismissed even for an empty personality. Otherwise the personality is stored in
     * mEntity and the header fragment is reused, with the adapter given the updated category, or
     * created. Non-premium users with at least one answered question then see an interstitial.
     */
    private void applyPersonality(String personality) {
        dismissProgress();
        if (TextUtils.isEmpty(personality)) return;
        mEntity.setPersonality(personality);
        if (mHeaderFragment == null) {
            mHeaderFragment = YourPersonalityFragment.newInstance(mEntity);
        } else {
            mQuizAdapter.setCategory(mEntity);
        }
        replaceFragment(R.id.fl_activity_quiz_my_question_root, mHeaderFragment);
        if (!isPremium() && mAnsweredQuestionList != null && !mAnsweredQuestionList.isEmpty()) {
            IronSourceManager.getInstance().showInterstitial(IronSourceManager.quizCompletedTag);
        }
    }

    /**
     * Starts QuizMyAnswerActivity with the answered list under request code 1; a null or empty
     * list starts nothing.
     */
    public void isSplashScreen() {
        if (ListUtils.isNotEmpty(mAnsweredQuestionList)) {
            Intent intent = new Intent(getActivity2(), QuizMyAnswerActivity.class);
            intent.putExtra("QUIZ_CATEGORY_ENTITY", mEntity);
            intent.putExtra("QUIZ_QUESTION_LIST", mAnsweredQuestionList);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Show category question
     */
    private void showCategoryFragment() {
        // Reuses the pager fragment if onCreate already created it.
        if (mPagerFragment == null) {
            mPagerFragment = QuizParentQuestionFragment.newInstance(mEntity);
        }
        replaceFragment(R.id.fl_activity_quiz_my_question_root, mPagerFragment);
    }

    public void hideLoading() {
        loadingProgressBar.setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    private void closeWithResult() {
        // The result Intent carries no extras; RESULT_OK alone signals the caller.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
