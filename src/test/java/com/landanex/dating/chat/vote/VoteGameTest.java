/*
 * Plays the vote game on Home's vote tab against the backend. The main looper is paused, so every
 * delay has to be run off by advance in 50 ms steps. Each test registers candidates, logs in or
 * creates a member through PlayStore, builds Home, opens the tab with openVoteTab, and acts on the
 * card deck with touches, swipeLeft and button clicks. Results are read from started intents, the
 * deck's top card, or the backend's vote and skip records, and closeStore shuts PlayStore after
 * every test.
 */
package com.landanex.dating.chat.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.activities.VoteTutorialActivity;
import com.landanex.dating.chat.fragments.CrushAnimationFragment;
import com.landanex.dating.chat.fragments.vote.VoteRootFragment;
import com.landanex.dating.chat.fragments.vote.VoteSearchFragment;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.CameraStandIn;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.BaseAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoteGameTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    /** Vote tab: first run shows the tutorial, the user votes on one card and skips the next; both reach the server. */
    @Test
    public void votesAndSkipsCandidatesFromTheVoteTab() throws Exception {
        // The backend handle is kept to read ids, votes and skips at the end.
        BackendServer backend = AppServers.backend();
        String ann = TestSession.newUsername("ann");
        String bea = TestSession.newUsername("bea");
        TestSession.register(ann, 1);
        TestSession.register(bea, 1);
        // Two candidates are registered before the user logs in, and the deck is expected to hold
        // exactly these two.
        long me = TestSession.loggedInUser("max", 2).getAccount().getUser_id();
        ChatServiceBinding.install();

        // Home is built directly with CLEAR_TOP here, not from an intent started by Splash.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(3).performClick();
        TestSession.await(() -> Screens.fragment(home, VoteRootFragment.class) != null);
        View vote = Screens.fragment(home, VoteRootFragment.class).getView();
        ViewGroup deck = vote.findViewById(R.id.swipe_layout_fragment_vote_root);
        // Both candidates must be dealt before anything else is touched.
        TestSession.await(() -> deck.getChildCount() == 2);
        advance(500);
        // first run: the tutorial opens; two taps take it through its steps and close it. Its
        // casting animation holds at its end and never stops: frames then come only as the clock moves
        ShadowChoreographer.setPaused(true);
        // Screens.started returns the tutorial intent Home started, and the tutorial is built from
        // it and driven on its own.
        Intent tutorialIntent = Screens.started(home, VoteTutorialActivity.class);
        VoteTutorialActivity tutorial = Robolectric.buildActivity(VoteTutorialActivity.class, tutorialIntent).setup().get();
        tutorial.findViewById(R.id.animation_group).performClick();
        // After the first tap and 100 ms, the header must show the second explanation text.
        advance(100);
        assertEquals(tutorial.getString(R.string.ls_vote_tutorial_explanation2),
                ((android.widget.TextView) tutorial.findViewById(R.id.header_text)).getText().toString());
        tutorial.findViewById(R.id.animation_group).performClick();
        // The second tap finishes the tutorial at once, with no looper time in between.
        assertTrue(tutorial.isFinishing());

        // press and release the vote button: a vote (category 1) for the top card, sent one card late
        View voteImage = vote.findViewById(R.id.iv_layout_vote_button_vote);
        // A down and an up 50 ms apart at (1, 1) make a tap on the vote image.
        long t = SystemClock.uptimeMillis();
        voteImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        voteImage.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        advance(500);
        // skip every other card until the deck is empty: the last swipe is sent then too
        // (as the user would: swiping on while the deck is refilled, for up to the wait's bound)
        View omg = vote.findViewById(R.id.rl_fragment_vote_root_omg);
        // Each poll that finds the end screen hidden swipes once more, so the loop ends only when
        // the "omg" view shows or the wait gives up.
        TestSession.await(() -> {
            if (omg.getVisibility() == View.VISIBLE) {
                return true;
            }
            swipeLeft(deck);
            return false;
        });
        assertEquals(View.VISIBLE, omg.getVisibility());

        // Candidate ids are read from the backend by user name.
        long annId = backend.userId(ann);
        long beaId = backend.userId(bea);
        // the vote and the skips go out on separate job threads: wait until each card is settled
        TestSession.await(() -> backend.votesGiven(me).size() == 1
                && (backend.votesGiven(me).containsKey(annId) || backend.skipped(me).contains(annId))
                && (backend.votesGiven(me).containsKey(beaId) || backend.skipped(me).contains(beaId)));
        // The single vote given must carry category 1; which card it went to is not fixed by the
        // check above.
        assertEquals(Integer.valueOf(1), backend.votesGiven(me).values().iterator().next());
    }

    /** Undo after a skip is for members: an unpaid user gets the paywall page VOTE_SECOND_CHANCE and the skip stays queued. */
    @Test
    public void undoLeadsNonMembersToThePaywall() throws Exception {
        // Called for its effect only, and one registered candidate is enough for a skip.
        AppServers.backend();
        TestSession.register(TestSession.newUsername("cid"), 1);
        TestSession.loggedInUser("ulf", 2);
        ChatServiceBinding.install();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        View vote = openVoteTab(home);
        ViewGroup deck = vote.findViewById(R.id.swipe_layout_fragment_vote_root);
        swipeLeft(deck);
        // The top card after the skip is kept so that an identity check can show that undo did not
        // bring the skipped card back.
        View top = deck.getChildAt(deck.getChildCount() - 1);

        vote.findViewById(R.id.ll_fragment_vote_root_undo).performClick();
        advance(100);
        // home may also start the policy screen for a new user, whenever the config arrives
        Intent paywall = Screens.started(home, PaymentBuyMemberActivity.class);
        assertNotNull(paywall);
        assertEquals("VOTE_SECOND_CHANCE", paywall.getStringExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME"));
        advance(500);
        // Comparing with == shows that the same card view is still on top after the paywall, so
        // the skip was not undone.
        assertTrue(top == deck.getChildAt(deck.getChildCount() - 1));
    }

    /** The chat button on a vote card opens a conversation with the user on the top card. */
    @Test
    public void chatButtonOpensAConversationWithTheTopCard() throws Exception {
        AppServers.backend();
        TestSession.register(TestSession.newUsername("dora"), 1);
        TestSession.loggedInUser("vic", 2);
        ChatServiceBinding.install();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        View vote = openVoteTab(home);
        ViewGroup deck = vote.findViewById(R.id.swipe_layout_fragment_vote_root);

        // The chat button is pressed without any swipe, so the top card is the first one dealt.
        vote.findViewById(R.id.rl_fragment_vote_root_chat).performClick();
        advance(100);
        Intent chat = Screens.started(home, ChatActivity.class);
        assertNotNull(chat);
        // The chat intent carries the account under USER_ENTITY; its nickname and age, formatted
        // as on the card, must match the top card's text.
        BaseAccount user = (BaseAccount) chat.getSerializableExtra("USER_ENTITY");
        android.widget.TextView name = deck.getChildAt(deck.getChildCount() - 1).findViewById(R.id.tv_vote_card_name);
        assertEquals(home.getString(R.string.user_name_and_age, user.getNickname(), user.getAge()), name.getText().toString());
    }

    /** A vote for someone who voted me is a crush: its "start chatting" opens a conversation with that user. */
    @Test
    public void crushStartsAChat() throws Exception {
        BackendServer backend = AppServers.backend();
        String leo = TestSession.newUsername("leo");
        String hana = TestSession.newUsername("hana");
        TestSession.register(leo, 2);
        TestSession.register(hana, 1);
        // from her phone: a profile photo, and a vote for leo
        backend.callAs(backend.userId(hana), "me/photos", CameraStandIn.jpegBytes(0xff8040), "set_as_avatar", "1");
        backend.callAs(backend.userId(hana), "votes", "user_id", String.valueOf(backend.userId(leo)), "vote_type", "1");
        TestSession.login(leo);
        ChatServiceBinding.install();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        View vote = openVoteTab(home);
        ViewGroup deck = vote.findViewById(R.id.swipe_layout_fragment_vote_root);
        // Cards are skipped until hana's is on top, for at most 30 swipes; the loop itself does
        // not fail if hana's card never shows.
        for (int i = 0; i < 30 && !topCardName(deck).startsWith(hana); i++) {
            swipeLeft(deck);
        }
        View voteImage = vote.findViewById(R.id.iv_layout_vote_button_vote);
        long t = SystemClock.uptimeMillis();
        voteImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        voteImage.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        TestSession.await(() -> Screens.fragment(home, CrushAnimationFragment.class) != null);
        // After the fragment appears, advance(1000) runs a second of delayed work before its
        // start-chatting button is clicked.
        advance(1000);
        Screens.fragment(home, CrushAnimationFragment.class).getView().findViewById(R.id.crush_start_chatting).performClick();
        Intent[] chat = new Intent[1];
        // The assignment inside the condition keeps the found intent for the check after the wait.
        TestSession.await(() -> (chat[0] = Screens.started(home, ChatActivity.class)) != null);
        assertEquals(backend.userId(hana), ((BaseAccount) chat[0].getSerializableExtra("USER_ENTITY")).getUser_id());
    }

    /** A member's undo after a skip brings that card back on top, with no paywall. */
    @Test
    public void undoBringsTheSkippedCardBackForMembers() throws Exception {
        AppServers.backend();
        TestSession.register(TestSession.newUsername("eve"), 1);
        // PlayStore.newMember takes the place of loggedInUser here, and unlike the unpaid cases,
        // ChatServiceBinding.install is not called.
        PlayStore.newMember("ron");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        View vote = openVoteTab(home);
        ViewGroup deck = vote.findViewById(R.id.swipe_layout_fragment_vote_root);
        // The skipped card is identified by its name-and-age text, read before the swipe.
        String skipped = topCardName(deck);
        swipeLeft(deck);
        assertNotEquals(skipped, topCardName(deck));

        vote.findViewById(R.id.ll_fragment_vote_root_undo).performClick();
        advance(500);
        assertEquals(skipped, topCardName(deck));
        // Screens.started returning null shows that the paywall was never started.
        assertNull(Screens.started(home, PaymentBuyMemberActivity.class));
    }

    /** The vote filter: a member raises the lowest age; after applying, the deck holds only older candidates. */
    @Test
    public void voteFilterNarrowsTheCandidatesByAge() throws Exception {
        AppServers.backend();
        String fay = TestSession.newUsername("fay");
        // fay's birthday is 45 years and 10 days before today, so fay is 45 whatever the current
        // date.
        TestSession.register(fay, 1, r -> {
            java.util.Calendar birthday = java.util.Calendar.getInstance();
            birthday.add(java.util.Calendar.YEAR, -45);
            birthday.add(java.util.Calendar.DAY_OF_YEAR, -10);
            r.setBirthday(birthday.getTime());
        });
        TestSession.register(TestSession.newUsername("gwen"), 1);
        PlayStore.newMember("tom");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        View vote = openVoteTab(home);
        ViewGroup deck = vote.findViewById(R.id.swipe_layout_fragment_vote_root);
        // Both candidates must be dealt before the filter is applied.
        assertEquals(2, deck.getChildCount());

        vote.findViewById(R.id.iv_fragment_vote_root_filter).performClick();
        TestSession.await(() -> Screens.fragment(home, VoteSearchFragment.class) != null);
        advance(500);
        // A layout pass gives the age bar its size, which the drag coordinates below are computed
        // from.
        Screens.layout(home);
        View filter = Screens.fragment(home, VoteSearchFragment.class).getView();
        View ages = filter.findViewById(R.id.age_range_bar);
        // drag the lower pin from 18 to about 40
        long t = SystemClock.uptimeMillis();
        // The touches run 5 px above the bar's bottom edge: the drag starts at x = 1 near the left
        // end, moves to 30% of the width and lifts at 50%.
        float y = ages.getHeight() - 5;
        ages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        ages.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, ages.getWidth() * 0.3f, y, 0));
        ages.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, ages.getWidth() * 0.5f, y, 0));
        filter.findViewById(R.id.filter_apply_bottom_btn).performClick();
        advance(500);
        // Each poll advances 100 ms itself, because the deck reload needs looper time while the
        // main looper is paused.
        TestSession.await(() -> {
            advance(100);
            return deck.getChildCount() == 1 && topCardName(deck).startsWith(fay);
        });
    }

    /** Home's vote tab, once its first cards are dealt. */
    static View openVoteTab(HomeActivity home) {
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(3).performClick();
        // Tab index 3 of the bottom bar must open the vote fragment, which is awaited before its
        // views are read.
        TestSession.await(() -> Screens.fragment(home, VoteRootFragment.class) != null);
        View vote = Screens.fragment(home, VoteRootFragment.class).getView();
        ViewGroup deck = vote.findViewById(R.id.swipe_layout_fragment_vote_root);
        // At least one card rather than two, because some tests register only one candidate.
        TestSession.await(() -> deck.getChildCount() >= 1);
        advance(500);
        return vote;
    }

    /** The name and age on the top card of the deck. */
    static String topCardName(ViewGroup deck) {
        // The top card is the last child of the deck.
        return ((android.widget.TextView) deck.getChildAt(deck.getChildCount() - 1)
                .findViewById(R.id.tv_vote_card_name)).getText().toString();
    }

    /** The user's swipe: the top card dragged half the deck's width to the left and let go. */
    static void swipeLeft(View deck) {
        long t = SystemClock.uptimeMillis();
        // The drag runs at mid height from 80% to 50% to 10% of the width, 20 ms apart, followed
        // by 500 ms of looper time.
        float y = deck.getHeight() / 2f;
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, deck.getWidth() * 0.8f, y, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, deck.getWidth() * 0.5f, y, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, deck.getWidth() * 0.1f, y, 0));
        advance(500);
    }

    static void advance(long millis) {
        // Time passes in 50 ms steps, and a span that is not a multiple of 50 rounds up:
        // advance(120) idles three times, 150 ms in all.
        for (long i = 0; i < millis; i += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
