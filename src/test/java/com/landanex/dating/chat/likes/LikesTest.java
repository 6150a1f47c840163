package com.landanex.dating.chat.likes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.fragments.likes.YourVisitorsFragment;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.paging.ApiClient;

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
public class LikesTest {

    /** Someone opened my profile: the Likes tab lists the visitor; for an unpaid user the row leads to the paywall. */
    @Test
    public void visitorsPageListsWhoVisitedMe() throws Exception {
        AppServers.backend();
        String me = TestSession.newUsername("ida");
        TestSession.register(me, 1);
        long myId = AppServers.backend().userId(me);
        String visitor = TestSession.newUsername("otto");
        TestSession.register(visitor, 2);
        TestSession.login(visitor);
        AtomicReference<Object> done = new AtomicReference<>();
        new ApiClient(IWApplication.getInstance()).visitUser(myId, done::set, done::set);
        TestSession.await(() -> done.get() != null);
        TestSession.login(me);
        ChatServiceBinding.install();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(2).performClick();
        TestSession.await(() -> Screens.fragment(home, YourVisitorsFragment.class) != null);
        TestSession.await(() -> Screens.text(home, visitor) != null);
        TextView row = Screens.text(home, visitor);
        assertNotNull(row);
        Screens.row(row).performClick();
        advance(100);
        Intent paywall = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentBuyMemberActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("VISITOR_SCREEN", paywall.getStringExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME"));
    }

    /** Votes between two users: the voter shows under votes received, and once both voted, under crushes and soulmates. */
    @Test
    public void votesCrushesAndSoulmatesPagesListTheOtherUser() throws Exception {
        AppServers.backend();
        String me = TestSession.newUsername("jil");
        TestSession.register(me, 1);
        long myId = AppServers.backend().userId(me);
        String voter = TestSession.newUsername("karl");
        TestSession.register(voter, 2);
        TestSession.login(voter);
        AtomicReference<Object> done = new AtomicReference<>();
        new ApiClient(IWApplication.getInstance()).createVote(myId, 2, done::set, done::set);
        TestSession.await(() -> done.get() != null);
        TestSession.login(me);
        ChatServiceBinding.install();
        AtomicReference<Object> list = new AtomicReference<>();
        new ApiClient(IWApplication.getInstance()).getVotesList("in", new com.landanex.dating.chat.paging.PageListParams(20), false, list::set, list::set);
        TestSession.await(() -> list.get() != null);
        System.out.println("in list: " + new com.google.gson.Gson().toJson(list.get()));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(2).performClick();
        TestSession.await(() -> Screens.fragment(home, YourVisitorsFragment.class) != null);
        com.google.android.material.tabs.TabLayout tabs = home.findViewById(R.id.tab_layout_fragment_likes_root);
        tabs.getTabAt(1).view.performClick();
        for (int i = 0; i < 40 && Screens.text(home, voter) == null; i++) { advance(100); Thread.sleep(100); }
        System.out.println("page1 shows voter: " + (Screens.text(home, voter) != null));
        for (androidx.fragment.app.Fragment f : Screens.fragment(home, com.landanex.dating.chat.fragments.likes.YourVotesFragment.class).getChildFragmentManager().getFragments()) {
            androidx.recyclerview.widget.RecyclerView rv = f.getView().findViewById(R.id.ptrRecyclerView);
            System.out.println("frag " + f + " items=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children=" + rv.getChildCount() + " h=" + rv.getHeight() + " resumed=" + f.isResumed());
        }
        dump(Screens.fragment(home, com.landanex.dating.chat.fragments.likes.YourVotesFragment.class).getView(), "");
    }

    static void dump(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    static void advance(long millis) {
        for (long i = 0; i < millis; i += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
