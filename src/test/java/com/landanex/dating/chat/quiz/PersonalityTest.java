/*
 * Covers the personality features shown to members, with PlayStore closed after each test. One
 * test lists people who share the user's quiz personality and votes for one of them. The other
 * picks a personality in the search filter through AddPersonalityActivity and checks that it goes
 * out with the applied search. Robolectric does not launch started activities, so each next screen
 * is built from the captured intent and its result is handed back by hand. advance moves the
 * paused main looper in 50 ms steps.
 */
package com.landanex.dating.chat.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.AddPersonalityActivity;
import com.landanex.dating.chat.activities.HomeSearchActivity;
import com.landanex.dating.chat.activities.QuizMyQuestionActivity;
import com.landanex.dating.chat.fragments.advancedsearch.SelectOptionsFragment;
import com.landanex.dating.chat.fragments.quiz.PersonalityLikeYouFragment;
import com.landanex.dating.chat.fragments.quiz.YourPersonalityFragment;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.search.IWSearchUserCondition;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonalityTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    /** "See more" on my personality page, as a member: the people with the same personality are listed, and a heart votes for one. */
    @Test
    public void membersSeeThePeopleWithTheirPersonality() throws Exception {
        String same = TestSession.newUsername("val");
        TestSession.register(same, 2);
        // Val answers first, then the member answers the same way, so both end with the same
        // answers to quiz 0101.
        TestSession.login(same);
        QuizTest.answer(20);
        // The returned id is the one whose given votes are checked at the end.
        long me = PlayStore.newMember("una");
        QuizTest.answer(20);
        IWQuizCategory.Entity entity = IWQuizCategory.Entity.getInstance("0101");
        // With its personality set, the quiz opens on the personality page rather than on the
        // questions.
        entity.setPersonality("0101b");
        QuizMyQuestionActivity quiz = Robolectric.buildActivity(QuizMyQuestionActivity.class,
                new Intent().putExtra("QUIZ_CATEGORY_ENTITY", entity)).setup().get();
        TestSession.await(() -> Screens.fragment(quiz, YourPersonalityFragment.class) != null);
        advance(500);
        Screens.fragment(quiz, YourPersonalityFragment.class).getView()
                .findViewById(R.id.tv_fragment_your_personality_see_more).performClick();
        TestSession.await(() -> Screens.fragment(quiz, PersonalityLikeYouFragment.class) != null);
        // Polls in 100 ms steps until the matched list holds val's card with name and age.
        TestSession.await(() -> {
            advance(100);
            return Screens.text(quiz, R.id.rv_fragment_personality_matched, quiz.getString(R.string.user_name_and_age, same, 25)) != null;
        });
        // the heart on the card votes for that user
        android.view.View heart = Screens.row(Screens.text(quiz, R.id.rv_fragment_personality_matched,
                quiz.getString(R.string.user_name_and_age, same, 25))).findViewById(R.id.heart_user_info_card);
        // Down, then up 50 ms later: a short tap, unlike the held vote button on profiles.
        long t = android.os.SystemClock.uptimeMillis();
        heart.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        heart.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        backend.BackendServer backend = AppServers.backend();
        TestSession.await(() -> {
            advance(100);
            // A vote of type 3 from the member to val must reach the server.
            return Integer.valueOf(3).equals(backend.votesGiven(me).get(backend.userId(same)));
        });
    }

    /** The search filter's personality row (members): category, quiz and personality picked in turn come back to the filter and go out with the search. */
    @Test
    public void filterSearchByPersonality() throws Exception {
        PlayStore.newMember("wim");
        IWSearchUserCondition condition = new IWSearchUserCondition("IWSearchUserCondition");
        // The condition is filled from a fresh IWMyProfile before the filter opens with it.
        condition.setValuesWithProfile((IWMyProfile) new IWMyProfile().getObject(), 0);
        Activity filter = Robolectric.buildActivity(HomeSearchActivity.class,
                new Intent().putExtra("home_search_condition", condition)).setup().get();
        advance(500);
        filter.findViewById(R.id.advanced_search_personality_layout).performClick();
        Intent open = Screens.started(filter, AddPersonalityActivity.class);
        assertNotNull(open);

        // Built from the captured intent, since the start was only recorded.
        AddPersonalityActivity picker = Robolectric.buildActivity(AddPersonalityActivity.class, open).setup().get();
        advance(200);
        pick(picker, R.id.selectCategoryLayout, 0);
        pick(picker, R.id.selectSubcategoryLayout, 0);
        // Category 0 and quiz 0 give 0101, and personality row 1 gives 0101b, shown as
        // ls_quiz_personality_1_a_ii and asserted below.
        pick(picker, R.id.selectPersonalityLayout, 1);
        picker.findViewById(R.id.addPersonalityButton).performClick();
        advance(100);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        // The picker's result is handed to the filter by hand, as it would arrive through
        // onActivityResult.
        Shadows.shadowOf(filter).receiveResult(open, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        advance(100);
        assertNotNull(Screens.text(filter, R.id.personality_tv, filter.getString(R.string.ls_quiz_personality_1_a_ii)));

        filter.findViewById(R.id.filter_apply_bottom_btn).performClick();
        TestSession.await(() -> {
            advance(100);
            return filter.isFinishing();
        });
        // Apply finishes the filter with its condition under SEARCH_CONDITION, which must carry
        // the picked id.
        IWSearchUserCondition applied = (IWSearchUserCondition) Shadows.shadowOf(filter).getResultIntent()
                .getSerializableExtra("SEARCH_CONDITION");
        assertEquals("0101b", applied.getPersonalityCategoryId());
    }

    /** Taps a step of the picker, then the option at this row of the list it opens. */
    static void pick(AddPersonalityActivity picker, int step, int row) {
        picker.findViewById(step).performClick();
        TestSession.await(() -> Screens.fragment(picker, SelectOptionsFragment.class) != null);
        advance(300);
        // Forces a layout so the list has child rows for getChildAt to return.
        Screens.layout(picker);
        ListView list = Screens.fragment(picker, SelectOptionsFragment.class).getView().findViewById(R.id.selectOptionsListView);
        list.performItemClick(list.getChildAt(row), row, row);
        // Waits for the options fragment to close, so the next pick does not find the old one.
        TestSession.await(() -> {
            advance(100);
            return Screens.fragment(picker, SelectOptionsFragment.class) == null;
        });
    }

    /**
     * Advances the main looper in 50 ms steps while i < millis, rounding up: 500 gives ten steps,
     * 120 gives three (150 ms), 0 gives none.
     */
    static void advance(long millis) {
        for (long i = 0; i < millis; i += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
