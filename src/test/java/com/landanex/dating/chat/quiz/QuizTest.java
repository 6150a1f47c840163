/*
 * Exercises the quiz screens against the backend: the quiz tab, answering, editing and deleting
 * answers, the paywall and quiz match. Answers are seeded through the API with answer(), which
 * always fills quiz 0101 and waits for the reply. Activities are then built with Robolectric, and
 * their fragments are polled under the paused looper. finishedQuiz bundles the setup for a user
 * who finished 0101 and sees its personality page. Intents the app starts are read with
 * Screens.started, the target activity is built from them, and its result is passed back with
 * receiveResult.
 */
package com.landanex.dating.chat.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.dao.IWUserDetailDaoWrapper;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.activities.QuizMyAnswerActivity;
import com.landanex.dating.chat.activities.QuizMyQuestionActivity;
import com.landanex.dating.chat.activities.QuizMyQuestionEditActivity;
import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.fragments.quiz.QuizCategoryFragment;
import com.landanex.dating.chat.fragments.quiz.QuizMatchOverviewFragment;
import com.landanex.dating.chat.fragments.quiz.QuizQuestionFragment;
import com.landanex.dating.chat.fragments.quiz.QuizSingleCategoryFragment;
import com.landanex.dating.chat.fragments.quiz.YourPersonalityFragment;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWQuizAnswerList;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.views.IWToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QuizTest {

    /** Quiz tab: the categories load from the server and a finished quiz's row shows its personality, and a tapped quiz opens its questions. */
    @Test
    public void quizTabListsCategoriesAndOpensAQuiz() throws Exception {
        AppServers.backend();
        // Answers 0101 before the tab opens, so its first row shows a personality.
        TestSession.loggedInUser("quin", 2);
        answer(20);
        ChatServiceBinding.install();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(1).performClick();
        TestSession.await(() -> Screens.fragment(home, QuizCategoryFragment.class) != null);
        advance(200);
        TestSession.await(() -> Screens.fragment(home, QuizSingleCategoryFragment.class) != null);
        // A finished quiz row shows its personality text and hides the large title layout.
        TestSession.await(() -> {
            Screens.layout(home);
            TextView personality = firstRow(home).findViewById(R.id.quiz_category_personality_tv);
            return personality.getVisibility() == View.VISIBLE
                    && firstRow(home).findViewById(R.id.quiz_category_title_big_layout).getVisibility() == View.GONE;
        });
        ListView list = Screens.fragment(home, QuizSingleCategoryFragment.class).getView()
                .findViewById(R.id.quiz_category_parallax_list_view);
        // Tapping row 0 must start QuizMyQuestionActivity for category 0101.
        list.performItemClick(list.getChildAt(0), 0, 0);
        advance(100);
        Intent open = Screens.started(home, QuizMyQuestionActivity.class);
        assertNotNull(open);
        assertEquals("0101", ((IWQuizCategory.Entity) open.getSerializableExtra("QUIZ_CATEGORY_ENTITY")).getCategoryId());
    }

    /** The last open question of a quiz answered: the app sends it, the server gives the personality and the page shows. */
    @Test
    public void answeringTheLastQuestionGivesAPersonality() throws Exception {
        AppServers.backend();
        TestSession.loggedInUser("tara", 1);
        // Nineteen answers cover every live question but 25, so one tap on answer_one finishes the
        // quiz.
        answer(19);
        ChatServiceBinding.install();
        IWQuizCategory.Entity entity = IWQuizCategory.Entity.getInstance("0101");
        QuizMyQuestionActivity quiz = Robolectric.buildActivity(QuizMyQuestionActivity.class,
                new Intent().putExtra("QUIZ_CATEGORY_ENTITY", entity)).setup().get();
        TestSession.await(() -> Screens.fragment(quiz, QuizQuestionFragment.class) != null);
        advance(500);
        Screens.fragment(quiz, QuizQuestionFragment.class).getView().findViewById(R.id.answer_one).performClick();
        advance(100);
        TestSession.await(() -> Screens.fragment(quiz, YourPersonalityFragment.class) != null);
        AtomicReference<Object> stored = new AtomicReference<>();
        // Reads the categories back to confirm that the server stored personality 0101b for quiz
        // 0101.
        new ApiClient(quiz).getQuizCategories(0, stored::set, stored::set);
        TestSession.await(() -> stored.get() != null);
        assertEquals("0101b", ((IWQuizCategory) stored.get()).getPersonalities().get("0101"));
    }

    /** Editing one answer of a finished quiz: the new answer reaches the server. */
    @Test
    public void editingAnAnswerStoresTheNewAnswer() throws Exception {
        AppServers.backend();
        TestSession.loggedInUser("uma", 1);
        answer(20);
        ChatServiceBinding.install();
        // The question entity opens 010101 with its current answer 2, the one answer(20) stored;
        // answer_four changes it.
        Intent intent = new Intent()
                .putExtra("QUIZ_CATEGORY_ENTITY", IWQuizCategory.Entity.getInstance("0101"))
                .putExtra("QUIZ_QUESTION_ENTITY", new IWQuizQuestion(null, "010101", 2, 1, 1));
        QuizMyQuestionEditActivity edit = Robolectric.buildActivity(QuizMyQuestionEditActivity.class, intent).setup().get();
        TestSession.await(() -> Screens.fragment(edit, QuizQuestionFragment.class) != null);
        advance(500);
        Screens.fragment(edit, QuizQuestionFragment.class).getView().findViewById(R.id.answer_four).performClick();
        advance(100);
        // Each outer poll makes a fresh request and waits for its reply, until the server's answer
        // to 010101 is 4.
        TestSession.await(() -> {
            AtomicReference<Object> stored = new AtomicReference<>();
            new ApiClient(edit).getQuizAnswers("0101", 0, stored::set, stored::set);
            TestSession.await(() -> stored.get() != null);
            return ((IWQuizAnswerList) stored.get()).getQuizzes().getUser().get("010101").getAnswer_id() == 4;
        });
    }

    /** "See more" on my personality page: the full list of people like me is for members, others get the paywall. */
    @Test
    public void seeMorePeopleWithMyPersonalityLeadsNonMembersToThePaywall() throws Exception {
        // vera is not made a member, unlike the users in PersonalityTest, so see more leads to the
        // paywall opened for the advanced search screen.
        QuizMyQuestionActivity quiz = finishedQuiz("vera");
        advance(500);
        Screens.fragment(quiz, YourPersonalityFragment.class).getView()
                .findViewById(R.id.tv_fragment_your_personality_see_more).performClick();
        advance(100);
        Intent paywall = Screens.started(quiz, PaymentBuyMemberActivity.class);
        assertNotNull(paywall);
        assertEquals("ADVANCED_SEARCH_SCREEN", paywall.getStringExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME"));
    }

    /** A finished quiz: "my answers", two answers selected and deleted, then back: the quiz shows its questions again. */
    @Test
    public void deletingAnswersOfAFinishedQuizShowsItsQuestionsAgain() throws Exception {
        QuizMyQuestionActivity quiz = finishedQuiz("yoko");
        AtomicReference<Intent> open = new AtomicReference<>();
        // Repeats the menu action until a start of QuizMyAnswerActivity is recorded.
        TestSession.await(() -> {
            ((IWToolbar) Screens.fragment(quiz, YourPersonalityFragment.class).getView()
                    .findViewById(R.id.tb_fragment_your_personality_title)).getMenu()
                    .performIdentifierAction(R.id.menu_activity_quiz_my_answer, 0);
            open.set(Screens.started(quiz, QuizMyAnswerActivity.class));
            return open.get() != null;
        });
        QuizMyAnswerActivity answers = Robolectric.buildActivity(QuizMyAnswerActivity.class, open.get()).setup().get();
        ListView list = answers.findViewById(R.id.my_quiz_answer_list_view);
        // Lays out the list so its first rows exist as children.
        Screens.layout(answers);
        // The long click starts selecting; the two item clicks then pick rows 0 and 1 for the
        // trash button.
        list.getChildAt(0).performLongClick();
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 0);
        ((IWToolbar) answers.findViewById(R.id.iw_toolbar)).getMenu().performIdentifierAction(R.id.move_to_trash_btn, 0);
        TestSession.await(() -> TestSession.passTime() && list.getAdapter().getCount() == 19); // 18 rows and the footer
        // Back closes the answers screen; its result is handed to the quiz, which then returns to
        // the questions.
        answers.onBackPressed();
        Shadows.shadowOf(quiz).receiveResult(open.get(), Shadows.shadowOf(answers).getResultCode(),
                Shadows.shadowOf(answers).getResultIntent());
        TestSession.await(() -> TestSession.passTime() && Screens.fragment(quiz, QuizQuestionFragment.class) != null);
        assertNull(Screens.fragment(quiz, YourPersonalityFragment.class));
    }

    /** Quiz match on another user's profile: the overview shows the overall match of our answers. */
    @Test
    public void quizMatchWithAnotherUser() throws Exception {
        AppServers.backend();
        String other = TestSession.newUsername("wes");
        TestSession.register(other, 2);
        TestSession.login(other);
        // He answers all twenty with 3, then the first ten again with 2; xia answers all with 2,
        // so ten of twenty agree and the header is expected to read 50.
        answer(20, 3);
        answer(10, 2);
        long otherId = AppServers.backend().userId(other);
        TestSession.loggedInUser("xia", 1);
        answer(20, 2);
        ChatServiceBinding.install();
        AtomicReference<Object> profile = new AtomicReference<>();
        new ApiClient(IWApplication.getInstance()).getUserProfile(otherId, profile::set, profile::set);
        TestSession.await(() -> profile.get() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(1).performClick();
        TestSession.await(() -> Screens.fragment(home, QuizCategoryFragment.class) != null);
        // what the profile's quiz row does
        Screens.fragment(home, QuizCategoryFragment.class).openFragment(QuizMatchOverviewFragment.newInstance(
                ((com.landanex.dating.chat.models.IWUserProfile) profile.get()).getAccount()));
        TestSession.await(() -> Screens.fragment(home, QuizMatchOverviewFragment.class) != null);
        advance(500);
        View overview = Screens.fragment(home, QuizMatchOverviewFragment.class).getView();
        // Formats the expected title from the same string with the value 50.
        assertEquals(String.format(java.util.Locale.US, home.getString(R.string.ls_profile_text_total_match_a), 50),
                ((TextView) overview.findViewById(R.id.header_view_title)).getText().toString());
        // the overview's own profile reload ends here, not in the next test
        TestSession.await(() -> IWUserDetailDaoWrapper.getInstance().getByUserId(otherId) != null);
    }

    /** A user who answered all 20 questions of quiz 0101 opens it: its personality page shows. */
    private static QuizMyQuestionActivity finishedQuiz(String name) throws Exception {
        // Starts from a user who answered all 20; setting personality 0101b makes the quiz open on
        // YourPersonalityFragment, which is awaited before returning.
        AppServers.backend();
        TestSession.loggedInUser(name, 1);
        answer(20);
        ChatServiceBinding.install();
        IWQuizCategory.Entity entity = IWQuizCategory.Entity.getInstance("0101");
        entity.setPersonality("0101b");
        QuizMyQuestionActivity quiz = Robolectric.buildActivity(QuizMyQuestionActivity.class,
                new Intent().putExtra("QUIZ_CATEGORY_ENTITY", entity)).setup().get();
        TestSession.await(() -> Screens.fragment(quiz, YourPersonalityFragment.class) != null);
        return quiz;
    }

    /**
     * Answer 2 is the default, so two users seeded this way give the same answers.
     */
    static void answer(int n) {
        answer(n, 2);
    }

    /** Answers the first n live questions of quiz 0101 (15 and 18-21 are retired) with the answer given, through the API. */
    static void answer(int n, int answer) {
        // Walks question numbers 1 to 25, skipping 15 and 18 to 21: 1-14, 16, 17 and 22-25 give 20
        // live questions, so any n above 20 still yields 20, and n = 19 stops at 24.
        java.util.List<IWQuizQuestion> answers = new java.util.ArrayList<>();
        for (int q = 1; q <= 25 && answers.size() < n; q++) {
            if (q != 15 && (q < 18 || q > 21)) {
                // Ids are 0101 plus the question number in two digits; for example, 7 gives
                // 010107.
                answers.add(new IWQuizQuestion(null, String.format("0101%02d", q), answer, 1, 1));
            }
        }
        AtomicReference<Object> done = new AtomicReference<>();
        // One createQuiz call sends the whole list; success and failure both set done, so the wait
        // only ensures that a reply came.
        new ApiClient(IWApplication.getInstance()).createQuiz(0, answers, done::set, done::set, null);
        TestSession.await(() -> done.get() != null);
    }

    /**
     * Reads the first child of the category list; callers lay out first, since children exist only
     * after layout.
     */
    static View firstRow(HomeActivity home) {
        ListView list = Screens.fragment(home, QuizSingleCategoryFragment.class).getView()
                .findViewById(R.id.quiz_category_parallax_list_view);
        return list.getChildAt(0);
    }

    /**
     * Same stepping as PersonalityTest.advance: whole 50 ms steps while i < millis, so 500 runs
     * ten.
     */
    static void advance(long millis) {
        for (long i = 0; i < millis; i += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
