package com.landanex.dating.chat.vote;

import static org.junit.Assert.assertEquals;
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
import com.landanex.dating.chat.fragments.vote.VoteRootFragment;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.BaseAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.Collections;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoteGameTest {

    /** Vote tab: first run shows the tutorial, the user votes on one card and skips the next; both reach the server. */
    @Test
    public void votesAndSkipsCandidatesFromTheVoteTab() throws Exception {
        BackendServer backend = AppServers.backend();
        String ann = TestSession.newUsername("ann");
        String bea = TestSession.newUsername("bea");
        TestSession.register(ann, 1);
        TestSession.register(bea, 1);
        long me = TestSession.loggedInUser("max", 2).getAccount().getUser_id();
        ChatServiceBinding.install();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(3).performClick();
        TestSession.await(() -> Screens.fragment(home, VoteRootFragment.class) != null);
        View vote = Screens.fragment(home, VoteRootFragment.class).getView();
        ViewGroup deck = vote.findViewById(R.id.swipe_layout_fragment_vote_root);
        TestSession.await(() -> deck.getChildCount() == 2);
        advance(500);
        assertTrue(startedActivities(home).contains(VoteTutorialActivity.class.getName()));

        // press and release the vote button: a vote (category 1) for the top card, sent one card late
        View voteImage = vote.findViewById(R.id.iv_layout_vote_button_vote);
        long t = SystemClock.uptimeMillis();
        voteImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        voteImage.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        advance(500);
        // skip every other card until the deck is empty: the last swipe is sent then too
        View omg = vote.findViewById(R.id.rl_fragment_vote_root_omg);
        for (int i = 0; i < 30 && omg.getVisibility() != View.VISIBLE; i++) {
            swipeLeft(deck);
        }
        assertEquals(View.VISIBLE, omg.getVisibility());

        long annId = backend.userId(ann);
        long beaId = backend.userId(bea);
        TestSession.await(() -> backend.skipped(me).contains(annId) || backend.skipped(me).contains(beaId));
        assertEquals(1, backend.votesGiven(me).size());
        assertEquals(Integer.valueOf(1), backend.votesGiven(me).values().iterator().next());
        assertTrue(backend.votesGiven(me).containsKey(annId) ? backend.skipped(me).contains(beaId) : backend.skipped(me).contains(annId));
    }

    /** Undo after a skip is for members: an unpaid user gets the paywall page VOTE_SECOND_CHANCE and the skip stays queued. */
    @Test
    public void undoLeadsNonMembersToThePaywall() throws Exception {
        AppServers.backend();
        TestSession.register(TestSession.newUsername("cid"), 1);
        TestSession.loggedInUser("ulf", 2);
        ChatServiceBinding.install();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(3).performClick();
        TestSession.await(() -> Screens.fragment(home, VoteRootFragment.class) != null);
        View vote = Screens.fragment(home, VoteRootFragment.class).getView();
        ViewGroup deck = vote.findViewById(R.id.swipe_layout_fragment_vote_root);
        TestSession.await(() -> deck.getChildCount() >= 1);
        advance(500);
        startedActivities(home);
        swipeLeft(deck);
        View top = deck.getChildAt(deck.getChildCount() - 1);

        vote.findViewById(R.id.ll_fragment_vote_root_undo).performClick();
        advance(100);
        Intent paywall = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentBuyMemberActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("VOTE_SECOND_CHANCE", paywall.getStringExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME"));
        advance(500);
        assertTrue(top == deck.getChildAt(deck.getChildCount() - 1));
    }

    /** The chat button on a vote card opens a conversation with the user on the top card. */
    @Test
    public void chatButtonOpensAConversationWithTheTopCard() throws Exception {
        BackendServer backend = AppServers.backend();
        String dora = TestSession.newUsername("dora");
        TestSession.register(dora, 1);
        TestSession.loggedInUser("vic", 2);
        ChatServiceBinding.install();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(3).performClick();
        TestSession.await(() -> Screens.fragment(home, VoteRootFragment.class) != null);
        View vote = Screens.fragment(home, VoteRootFragment.class).getView();
        ViewGroup deck = vote.findViewById(R.id.swipe_layout_fragment_vote_root);
        TestSession.await(() -> deck.getChildCount() >= 1);
        advance(500);
        startedActivities(home);

        vote.findViewById(R.id.rl_fragment_vote_root_chat).performClick();
        advance(100);
        Intent chat = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(backend.userId(dora), ((BaseAccount) chat.getSerializableExtra("USER_ENTITY")).getUser_id());
    }

    /** The user's swipe: the top card dragged half the deck's width to the left and let go. */
    static void swipeLeft(View deck) {
        long t = SystemClock.uptimeMillis();
        float y = deck.getHeight() / 2f;
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, deck.getWidth() * 0.8f, y, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, deck.getWidth() * 0.5f, y, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, deck.getWidth() * 0.1f, y, 0));
        advance(500);
    }

    static void advance(long millis) {
        for (long i = 0; i < millis; i += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static java.util.List<String> startedActivities(android.app.Activity activity) {
        java.util.List<String> names = new java.util.ArrayList<>();
        Intent next;
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                names.add(next.getComponent().getClassName());
            }
        }
        return names;
    }
}
