/*
 * Checks the Likes area's vote pages against the backend. Each test registers its users and logs
 * in as one of them to vote for another through the API client. It then logs in as the viewer,
 * installs the chat service binding and opens HomeActivity on a page of the likes tab bar with
 * openLikesPage. openTab and advance step the paused looper so a page can load before the test
 * waits for names in its lists. The first test turns the free-trial setting on and fetches the
 * system config again; the second turns it off.
 */
package com.landanex.dating.chat.likes;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.activities.PaymentBuyMemberWithFreeTrialActivity;
import com.landanex.dating.chat.fragments.likes.SoulmatesFragment;
import com.landanex.dating.chat.fragments.likes.YourCrushesFragment;
import com.landanex.dating.chat.fragments.likes.YourVotesFragment;
import com.landanex.dating.chat.fragments.profile.UserProfileVerticalFragment;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.job.system.GetSystemConfigJob;
import com.landanex.dating.chat.models.payment.IWFreeTrialChance;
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
public class LoveLifeTest {

    /** Votes tab: a vote I received is a locked row that offers the free trial (ON_UNLOCK); the given tab lists whom I voted. */
    @Test
    public void votesReceivedAndGiven() throws Exception {
        String me = TestSession.newUsername("gia");
        String voter = TestSession.newUsername("hal");
        String voted = TestSession.newUsername("ike");
        TestSession.register(me, 1);
        TestSession.register(voter, 2);
        TestSession.register(voted, 2);
        TestSession.login(voter);
        vote(AppServers.backend().userId(me));
        long myId = TestSession.login(me).getAccount().getUser_id();
        vote(AppServers.backend().userId(voted));
        // The setting is changed on the backend and then fetched through GetSystemConfigJob. The
        // wait on the per-user free-trial chance object marks that the fetch has been stored.
        AppServers.backend().setSystemConfig("free_trial_after_first_unlock_enabled", "1");
        IWApplication.getInstance().getJobManagerHolder().a(new GetSystemConfigJob(IWApplication.getInstance()));
        TestSession.await(() -> new IWFreeTrialChance().getObject("FREE_TRIAL_CHANCE_" + myId) != null);
        ChatServiceBinding.install();

        // Page index 1 of the likes tab bar is expected to hold the votes fragment.
        HomeActivity home = openLikesPage(1);
        TestSession.await(() -> Screens.fragment(home, YourVotesFragment.class) != null);
        TestSession.await(() -> Screens.text(home, voter) != null);
        // The tap goes to the row's userInfoView, not to the row itself.
        Screens.row(Screens.text(home, voter)).findViewById(R.id.userInfoView).performClick();
        advance(100);
        assertNotNull(Screens.started(home, PaymentBuyMemberWithFreeTrialActivity.class));

        ViewGroup tabs = Screens.fragment(home, YourVotesFragment.class).getView().findViewById(R.id.tabLayoutYourVotes);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        advance(300);
        TestSession.await(() -> Screens.text(home, voted) != null);
    }

    /** A mutual vote: a non-member sees the soulmate locked (a tap opens the paywall, no trial offer on); the crush opens the profile. */
    @Test
    public void mutualVoteShowsInSoulmatesAndCrushes() throws Exception {
        String me = TestSession.newUsername("jo");
        String other = TestSession.newUsername("kai");
        TestSession.register(me, 1);
        TestSession.register(other, 2);
        TestSession.login(other);
        vote(AppServers.backend().userId(me));
        TestSession.login(me);
        vote(AppServers.backend().userId(other));
        // With the trial setting off, the soulmate tap is expected to start the plain paywall
        // rather than the trial one.
        AppServers.backend().setSystemConfig("free_trial_after_first_unlock_enabled", "0");
        ChatServiceBinding.install();

        HomeActivity home = openLikesPage(2);
        TestSession.await(() -> Screens.fragment(home, SoulmatesFragment.class) != null);
        // The search is limited to the soulmates RecyclerView, so the same name shown elsewhere
        // does not count.
        TestSession.await(() -> Screens.text(home, R.id.ptRecyclerViewYourSoulmates, other) != null);
        Screens.row(Screens.text(home, R.id.ptRecyclerViewYourSoulmates, other)).performClick();
        assertNotNull(Screens.started(home, PaymentBuyMemberActivity.class));
        openTab(home, 3);
        TestSession.await(() -> Screens.fragment(home, YourCrushesFragment.class) != null);
        TestSession.await(() -> Screens.text(home, R.id.ptRecyclerViewYourCrushes, other) != null);
        Screens.row(Screens.text(home, R.id.ptRecyclerViewYourCrushes, other)).findViewById(R.id.userInfoView).performClick();
        TestSession.await(() -> Screens.fragment(home, UserProfileVerticalFragment.class) != null);
    }

    /** Home, the Likes tab, then the page of the likes tab bar at this index, as the user taps them. */
    static HomeActivity openLikesPage(int page) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(2).performClick();
        // Waiting for the tab layout first ensures its children exist before openTab indexes into
        // them.
        TestSession.await(() -> home.findViewById(R.id.tab_layout_fragment_likes_root) != null);
        advance(300);
        openTab(home, page);
        return home;
    }

    static void openTab(HomeActivity home, int page) {
        // The layout's first child holds the tabs. The child at the given index is tapped, then
        // 300 ms of looper time passes.
        ViewGroup tabs = home.findViewById(R.id.tab_layout_fragment_likes_root);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(page).performClick();
        advance(300);
    }

    /** The logged-in user votes (category 1) for this user, as the vote button does. */
    static void vote(long userId) {
        AtomicReference<Object> done = new AtomicReference<>();
        // Success and failure both end the wait and the result is not checked, so a failed vote
        // shows up later only as a missing row.
        new ApiClient(IWApplication.getInstance()).createVote(userId, 1, done::set, done::set);
        TestSession.await(() -> done.get() != null);
    }

    /**
     * Same 50 ms stepping as in LikesTest: 300 ms runs six slices.
     */
    static void advance(long millis) {
        for (long i = 0; i < millis; i += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
