package com.landanex.dating.chat.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.AddPersonalityActivity;
import com.landanex.dating.chat.activities.QuizMyQuestionActivity;
import com.landanex.dating.chat.fragments.advancedsearch.SelectOptionsFragment;
import com.landanex.dating.chat.fragments.quiz.PersonalityLikeYouFragment;
import com.landanex.dating.chat.fragments.quiz.YourPersonalityFragment;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.models.searchfilter.AdvancedSearchOption;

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

    /** "See more" on my personality page, as a member: the people with the same personality are listed. */
    @Test
    public void membersSeeThePeopleWithTheirPersonality() throws Exception {
        String same = TestSession.newUsername("val");
        TestSession.register(same, 2);
        TestSession.login(same);
        QuizTest.answer(20);
        PlayStore.newMember("una");
        QuizTest.answer(20);
        IWQuizCategory.Entity entity = IWQuizCategory.Entity.getInstance("0101");
        entity.setPersonality("0101b");
        QuizMyQuestionActivity quiz = Robolectric.buildActivity(QuizMyQuestionActivity.class,
                new Intent().putExtra("QUIZ_CATEGORY_ENTITY", entity)).setup().get();
        TestSession.await(() -> Screens.fragment(quiz, YourPersonalityFragment.class) != null);
        advance(500);
        Screens.fragment(quiz, YourPersonalityFragment.class).getView()
                .findViewById(R.id.tv_fragment_your_personality_see_more).performClick();
        TestSession.await(() -> Screens.fragment(quiz, PersonalityLikeYouFragment.class) != null);
        advance(3000); Screens.layout(quiz); com.landanex.dating.chat.host.AppHost.class.getName(); dump(Screens.fragment(quiz, PersonalityLikeYouFragment.class).getView(), "");
        TestSession.await(() -> {
            advance(100);
            return Screens.text(quiz, R.id.rv_fragment_personality_matched, same) != null;
        });
    }

    /** The personality picker of the search filter: category, quiz and personality picked in turn come back to the search. */
    @Test
    public void pickingAPersonalityForTheSearchFilter() throws Exception {
        PlayStore.newMember("wim");
        AddPersonalityActivity picker = Robolectric.buildActivity(AddPersonalityActivity.class, new Intent()).setup().get();
        advance(200);
        pick(picker, R.id.selectCategoryLayout, 0);
        pick(picker, R.id.selectSubcategoryLayout, 0);
        pick(picker, R.id.selectPersonalityLayout, 1);
        assertEquals("Quiz 1a, personality ii", ((android.widget.TextView) picker.findViewById(R.id.selectPersonalityText)).getText().toString());
        picker.findViewById(R.id.addPersonalityButton).performClick();
        advance(100);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        AdvancedSearchOption picked = (AdvancedSearchOption) Shadows.shadowOf(picker).getResultIntent()
                .getSerializableExtra("ADVANCED_SEARCH_SELECTED_PERSONALITY");
        assertNotNull(picked);
        assertEquals("0101b", picked.getCategoryId());
    }

    /** Taps a step of the picker, then the option at this row of the list it opens. */
    static void pick(AddPersonalityActivity picker, int step, int row) {
        picker.findViewById(step).performClick();
        TestSession.await(() -> Screens.fragment(picker, SelectOptionsFragment.class) != null);
        advance(300);
        Screens.layout(picker);
        ListView list = Screens.fragment(picker, SelectOptionsFragment.class).getView().findViewById(R.id.selectOptionsListView);
        list.performItemClick(list.getChildAt(row), row, row);
        TestSession.await(() -> {
            advance(100);
            return Screens.fragment(picker, SelectOptionsFragment.class) == null;
        });
    }

    static void dump(android.view.View v, String in) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println("DUMP " + in + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + t);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), in + "  ");
    }

    static void advance(long millis) {
        for (long i = 0; i < millis; i += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
