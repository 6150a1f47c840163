/*
 * Checks that tapping a quiz in the quiz-match overview of another user opens the per-question
 * comparison. The other user answers all twenty live questions of quiz 0101 with 3 and zoe answers
 * them with 2, so each question has two different answers to show. His profile is fetched through
 * ApiClient, and the overview is opened through the quiz tab's openFragment, the way the profile's
 * quiz row does it.
 */
package com.landanex.dating.chat.quiz;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.fragments.quiz.QuizCategoryFragment;
import com.landanex.dating.chat.fragments.quiz.QuizMatchAnswersFragment;
import com.landanex.dating.chat.fragments.quiz.QuizMatchOverviewFragment;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWUserProfile;
import com.landanex.dating.chat.paging.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QuizMatchAnswersTest {

    /** A quiz row of the match overview opens that quiz's questions with both users' answers, under the quiz's cover. */
    @Test
    public void quizRowShowsBothUsersAnswers() throws Exception {
        AppServers.backend();
        String other = TestSession.newUsername("yan");
        TestSession.register(other, 2);
        // Logs in as him so answer() stores his answers; loggedInUser then switches the session to
        // zoe.
        TestSession.login(other);
        QuizTest.answer(20, 3);
        long otherId = AppServers.backend().userId(other);
        TestSession.loggedInUser("zoe", 1);
        QuizTest.answer(20, 2);
        ChatServiceBinding.install();
        AtomicReference<Object> profile = new AtomicReference<>();
        // The same setter takes the reply or the error, so the wait ends on either; the cast below
        // needs the profile.
        new ApiClient(IWApplication.getInstance()).getUserProfile(otherId, profile::set, profile::set);
        TestSession.await(() -> profile.get() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(1).performClick();
        TestSession.await(() -> Screens.fragment(home, QuizCategoryFragment.class) != null);
        // what the profile's quiz row does
        Screens.fragment(home, QuizCategoryFragment.class).openFragment(
                QuizMatchOverviewFragment.newInstance(((IWUserProfile) profile.get()).getAccount()));
        TestSession.await(() -> Screens.fragment(home, QuizMatchOverviewFragment.class) != null);
        QuizTest.advance(500);
        RecyclerView quizzes = Screens.fragment(home, QuizMatchOverviewFragment.class).getView()
                .findViewById(R.id.quiz_overview_recycler_view);
        // Lays out on each poll, since the recycler view has children only after a layout pass.
        TestSession.await(() -> {
            Screens.layout(home);
            return quizzes.getChildCount() > 0;
        });
        // Taps the first quiz row to open the answer comparison.
        quizzes.getChildAt(0).performClick();
        TestSession.await(() -> Screens.fragment(home, QuizMatchAnswersFragment.class) != null);
        TestSession.await(() -> {
            QuizTest.advance(100);
            // The first question's text appears once the answers load; then the b and c answer
            // texts, one for each user, and the cover image are checked.
            return Screens.text(home, R.id.quiz_overview_listview, home.getString(R.string.ls_quiz_question_1_a_01)) != null;
        });
        assertNotNull(Screens.text(home, R.id.quiz_overview_listview, home.getString(R.string.ls_quiz_answer_1_a_01_b)));
        assertNotNull(Screens.text(home, R.id.quiz_overview_listview, home.getString(R.string.ls_quiz_answer_1_a_01_c)));
        assertNotNull(((android.widget.ImageView) home.findViewById(R.id.quiz_sub_category_cover_iv)).getDrawable());
    }
}
