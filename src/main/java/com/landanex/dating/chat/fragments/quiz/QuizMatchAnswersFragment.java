/*
 * Shows one quiz category's answers for the user whose id arrives in the arguments. The screen has
 * a cover image, a match-percentage badge over a blurred patch of the cover, and a list of
 * question overviews. onCreateView reads the arguments, shows the entity's stored percentage and
 * starts QuizOverviewJob. Results arrive while the fragment is started as EventBus events:
 * QuizAnswersHolder and PersonalityHolder both go through showOverviews into the adapter. Tapping
 * an answer opens the edit screen with request code 1. onStop unregisters from EventBus and flags
 * the running job as finished.
 */
package com.landanex.dating.chat.fragments.quiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.DiamondShapeImageView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.QuizMyQuestionEditActivity;
import com.landanex.dating.chat.adapters.quiz.QuizOverviewAdapter;
import com.landanex.dating.chat.app.events.ErrorFlagEvent;
import com.landanex.dating.chat.app.events.avatar.PersonalityHolder;
import com.landanex.dating.chat.app.events.avatar.QuizAnswersHolder;
import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.font.LatoBlackTextView;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.jobs.quiz.QuizOverviewJob;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.IWQuizAnswerList;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.models.IWQuizCategory.Entity;
import com.landanex.dating.chat.models.IWQuizPersonality;
import com.landanex.dating.chat.models.IwQuizHelper;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.BitmapUtils;
import com.landanex.dating.chat.utils.BlurUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.ViewUtils;
import com.landanex.dating.chat.views.IWToolbar;

import java.util.ArrayList;
import java.util.List;
import de.greenrobot.event.EventBus;

public class QuizMatchAnswersFragment extends BaseFragment2 implements QuizOverviewAdapter.AnswerSelectionListener {

    ImageView quizSubCategoryCoverIv;

    IWToolbar toolbar;

    LatoBlackTextView quizMatchPercentageTv;

    ImageView quizMatchPercentageIv;

    FrameLayout quizMatchPercentageLayout;

    ListView quizOverviewListview;

    CoordinatorLayout rootLayout;

    DiamondShapeImageView quizMatchPercentageBlurBg;

    /**
     * Last list shown, or an empty list until the first response; onActivityResult checks it
     * before refreshing.
     */
    private List<IWQuizAnswerList.IWQuizOverview> overviews;
    private QuizOverviewAdapter answersAdapter;
    private Entity categoryEntity;
    private IWQuizQuestion myQuestion;
    /**
     * Held so that onStop can flag it finished; only requestOverview creates a new one.
     */
    private QuizOverviewJob overviewTask;
    private long userId;

    /**
     * Returns the public id of the current profile's avatar image, or an empty string when the
     * profile, account, avatar or image is null.
     */
    private String getMyAvatarPublicId() {
        final IWMyProfile myProfile = (IWMyProfile) new IWMyProfile().getObject();
        if ((myProfile != null) &&
                myProfile.getAccount() != null &&
                myProfile.getAccount().getAvatar() != null &&
                myProfile.getAccount().getAvatar().getImage() != null) {
            return myProfile.getAccount().getAvatar().getImage().getPublic_id();
        }
        return "";
    }

    /**
     * Needs categoryEntity and userId to be set, which onCreateView does before calling this.
     */
    private void requestOverview() {
        refreshChat();
        overviewTask = new QuizOverviewJob(categoryEntity.getCategoryId(), userId, getChatActivity());
        runJob(overviewTask);
    }

    private void setupBlurBackground() {
        // Waits for layout so the badge's position and size are known. The listener is removed on
        // its first run.
        quizMatchPercentageIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (quizSubCategoryCoverIv == null) {
                    return;
                }
                quizSubCategoryCoverIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // The cover is decoded as a mutable bitmap so the overlay step can change it in
                // place before it is shown.
                options.inMutable = true;
                final Bitmap sourceBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                        AppUtils.getDrawableId(categoryEntity.getCoverResourceName()),
                        options);
                BitmapUtils.addGradientOverlay(sourceBitmap, getChatActivity());
                quizSubCategoryCoverIv.setImageBitmap(sourceBitmap);
                // createBitmap rejects a zero width or height, so the blur is skipped until the
                // badge has been measured.
                if ((quizMatchPercentageIv.getWidth() > 0) &&
                        (quizMatchPercentageIv.getHeight() > 0)) {
                    // blur the part of the cover lying behind the percentage image
                    final Bitmap bitmap = Bitmap.createBitmap(sourceBitmap,
                            quizMatchPercentageIv.getLeft(),
                            quizMatchPercentageIv.getTop(),
                            quizMatchPercentageIv.getWidth(),
                            quizMatchPercentageIv.getHeight());
                    final Bitmap blurredBitmap = BlurUtils.blur(bitmap, 50);
                    quizMatchPercentageBlurBg.setImageBitmap(blurredBitmap);
                }
            }
        });
    }

    private void openEditQuestion(IWQuizAnswerList.QuestionAnswer answer) {
        final Intent intent = new Intent(getChatActivity(), QuizMyQuestionEditActivity.class);
        // The entity is built from the answer's own category id, not from this fragment's
        // categoryEntity. The question carries only the quiz id.
        final Entity categoryEntity = Entity.getInstance(answer.getCategoryId());
        intent.putExtra("QUIZ_CATEGORY_ENTITY", categoryEntity);
        final IWQuizQuestion myQuizQuestion = new IWQuizQuestion();
        myQuizQuestion.setQuizId(answer.getQuiz_id());
        intent.putExtra("QUIZ_QUESTION_ENTITY", myQuizQuestion);
        intent.putExtra("QUIZ_OVERVIEW_USER_ID", userId);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    /**
     * A percentage above zero shows as text, for example 72 becomes "72%". Zero or less hides the
     * badge with INVISIBLE, so its space in the layout stays reserved.
     */
    private void showMatchPercentage(final int matchPercentage) {
        if (matchPercentage > 0) {
            quizMatchPercentageLayout.setVisibility(View.VISIBLE);
            quizMatchPercentageTv.setText(matchPercentage + "%");
        } else {
            quizMatchPercentageLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1 with RESULT_OK, when the returned question has an answer id
        // above zero and a list is already shown.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            myQuestion = (IWQuizQuestion) data.getSerializableExtra("QUIZ_QUESTION_ENTITY");
            if ((myQuestion != null) &&
                    (myQuestion.getAnswerId() != null) &&
                    (myQuestion.getAnswerId() > 0) &&
                    ListUtils.isNotEmpty(overviews)) {
                refreshChat();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_quiz_match_answers, container, false);
        ButterKnife.bind(this, rootView);
        // An empty list, rather than null, lets onActivityResult's check work before any response.
        overviews = new ArrayList<>();
        categoryEntity = (Entity) getSerializableArgument("QUIZ_CATEGORY_ENTITY");
        userId = getLongArgument("QUIZ_OVERVIEW_USER_ID");
        // Needs the "QUIZ_CATEGORY_ENTITY" argument set by newInstance; a null entity would fail
        // on this line.
        toolbar.setBackNavigationIcon().setTitleText(categoryEntity.getCategoryTitleForMyQuestion()).setTransparentBackground().setNavigationBackAction(this);
        showMatchPercentage(categoryEntity.getPercentage());
        // The request starts before the adapter exists. That works because results come through
        // EventBus, and the fragment registers only in onStart, after onCreateView has set up the
        // adapter.
        requestOverview();
        answersAdapter = new QuizOverviewAdapter(getChatActivity(), this);
        quizOverviewListview.setAdapter(answersAdapter);
        final ViewGroup footerView = ViewUtils.inflateBottomNavPlaceholder(getChatActivity(), quizOverviewListview);
        // The placeholder footer pads the end of the list and cannot be selected.
        quizOverviewListview.addFooterView(footerView, null, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoading();
    }

    public void onEvent(final QuizAnswersHolder holder) {
        showOverviews(holder.getPosition(), holder.getAnswers());
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (overviewTask != null) {
            // Marks the job finished and drops the reference. onStart does not start a new
            // request.
            overviewTask.setFinished(true);
            overviewTask = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupBlurBackground();
    }

    /**
     * The bundle keys match the ones onCreateView reads.
     */
    public static QuizMatchAnswersFragment newInstance(final long userId, final IWQuizCategory.Entity entity) {
        final QuizMatchAnswersFragment fragment = new QuizMatchAnswersFragment();
        final Bundle bundle = new Bundle();
        bundle.putLong("QUIZ_OVERVIEW_USER_ID", userId);
        bundle.putSerializable("QUIZ_CATEGORY_ENTITY", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wraps the personality's quizzes and match percentage in an IWQuizAnswerList, converts it to
     * overview rows and shows them. The loading indicator is dismissed first.
     */
    public void onEvent(PersonalityHolder holder) {
        dismissLoading();
        final IWQuizPersonality personality = holder.getPersonality();
        final int percentage = personality.getMatch_percentage();
        showOverviews(percentage, IwQuizHelper.change2QuizOverviewQuestionList(
                new IWQuizAnswerList(percentage, personality.getQuizzes())));
    }

    /**
     * The percentage is always updated and the list field is always replaced. The adapter,
     * however, is only given a non-empty list, so an empty result leaves the previous rows on
     * screen.
     */
    private void showOverviews(int match_percentage, List<IWQuizAnswerList.IWQuizOverview> overviews) {
        showMatchPercentage(match_percentage);
        this.overviews = overviews;
        if (ListUtils.isNotEmpty(overviews)) {
            for (IWQuizAnswerList.IWQuizOverview overview : overviews) {
                // Only rows that have the current user's answer get that user's avatar id.
                if (overview.getMyAnswer() != null) {
                    overview.getMyAnswer().setAvatar_id(getMyAvatarPublicId());
                }
            }
            this.answersAdapter.setItems(overviews);
        }
    }

    /**
     * Dismisses the loading indicator on every error event. A message is sent only when the error
     * code is above zero.
     */
    public void onEvent(final ErrorFlagEvent event) {
        dismissLoading();
        if ((event.getError() != null) &&
                (event.getError().getError_code() > 0)) {
            final String message = event.getError().getMessageByErrorCode();
            sendMessage(message);
        }
    }

    /**
     * A tapped answer opens the edit screen for that quiz.
     */
    @Override
    public void onAnswerSelected(IWQuizAnswerList.QuestionAnswer results) {
        openEditQuestion(results);
    }
}
