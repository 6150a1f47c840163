/*
 * Robolectric tests of the Likes tab's visitors page, run against a test backend through the real
 * app screens. Each test registers a user "me" and one or more visitors, records visits on the
 * backend, logs in as "me", and then builds the home activity and opens its third
 * bottom-navigation entry. The first test clicks a visitor row and checks that the paywall intent
 * names the visitor screen. The second loads twenty visitors, scrolls to the end so the next page
 * is requested, and checks the list survives that page coming back empty. `advance` moves the
 * paused main looper forward in 50 ms steps.
 */
package com.landanex.dating.chat.likes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * The looper is paused, so posted work and delays run only when a test idles the main looper,
 * through `advance` or `TestSession.await`.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LikesTest {

    /** Someone opened my profile: the Likes tab lists the visitor; for an unpaid user the row leads to the paywall. */
    @Test
    public void visitorsPageListsWhoVisitedMe() throws Exception {
        // The backend is fetched before any user is registered; its return value is not needed
        // here.
        AppServers.backend();
        String me = TestSession.newUsername("ida");
        TestSession.register(me, 1);
        long myId = AppServers.backend().userId(me);
        String visitor = TestSession.newUsername("otto");
        TestSession.register(visitor, 2);
        TestSession.login(visitor);
        AtomicReference<Object> done = new AtomicReference<>();
        // Both the success and the failure callbacks store into `done`, so the wait on the next
        // line ends on either answer and does not check which one came.
        new ApiClient(IWApplication.getInstance()).visitUser(myId, done::set, done::set);
        TestSession.await(() -> done.get() != null);
        TestSession.login(me);
        // The chat service binding is installed after the final login and before the home activity
        // is built.
        ChatServiceBinding.install();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(2).performClick();
        TestSession.await(() -> Screens.fragment(home, YourVisitorsFragment.class) != null);
        // The fragment can appear before its first page has loaded, so the test waits a second
        // time for the visitor's name.
        TestSession.await(() -> Screens.text(home, visitor) != null);
        TextView row = Screens.text(home, visitor);
        assertNotNull(row);
        Screens.row(row).performClick();
        // The row click is handled through posted work, so the looper is run 100 ms (two 50 ms
        // steps) before the started activity is read.
        advance(100);
        // home may also start the policy screen for a new user, whenever the config arrives
        Intent paywall = Screens.started(home, PaymentBuyMemberActivity.class);
        assertNotNull(paywall);
        // The extra tells the payment screen where the purchase started.
        assertEquals("VISITOR_SCREEN", paywall.getStringExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME"));
    }

    /** Twenty visitors fill the first page; the next page comes back empty and the visitors stay listed. */
    @Test
    public void emptyNextPageKeepsTheVisitorsListed() throws Exception {
        // Visits are recorded straight on the backend as each visitor, with no app login between
        // them.
        backend.BackendServer server = AppServers.backend();
        String me = TestSession.newUsername("ida");
        TestSession.register(me, 1);
        String oldest = null;
        for (int i = 0; i < 20; i++) {
            String visitor = TestSession.newUsername("otto");
            TestSession.register(visitor, 2);
            server.callAs(server.userId(visitor), "users/visit", "user_id", String.valueOf(server.userId(me)));
            // Only the first visitor is kept: once `oldest` is set, the conditional keeps its
            // value. That makes it the earliest of the twenty visits.
            oldest = oldest == null ? visitor : oldest;
        }
        TestSession.login(me);
        ChatServiceBinding.install();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(2).performClick();
        TestSession.await(() -> Screens.fragment(home, YourVisitorsFragment.class) != null);
        View visitors = home.findViewById(R.id.ptRecyclerViewYourVisitors);
        RecyclerView list = Screens.find(visitors, RecyclerView.class);
        // Twenty rows fill the first page, so at least 20 items means that page has been bound.
        TestSession.await(() -> Screens.layout(home) != null && list.getAdapter().getItemCount() >= 20);
        View placeholder = home.findViewById(R.id.placeholderViewYourVisitors);
        // Each poll scrolls to the current last item so the load-more footer is laid out. That
        // also prompts the list to request the next page.
        TestSession.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Screens.layout(home);
            // the list's last row: the load-more footer, hidden once the next page has come back
            View footer = Screens.first(visitors, false, v -> v.getId() == R.id.load_more_progress_bar_layout);
            // `&&` binds tighter than `||`, so this ends when the footer exists and is hidden, or
            // when the empty placeholder shows. In the second case the next assertion fails.
            return footer != null && footer.getVisibility() != View.VISIBLE || placeholder.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, placeholder.getVisibility());
        // The search is limited to the visitors list, so a match proves the first page's oldest
        // visitor is still bound after the empty page arrived.
        assertNotNull(Screens.text(home, R.id.ptRecyclerViewYourVisitors, oldest));
    }

    /**
     * The loop idles the main looper in 50 ms steps until at least `millis` have passed. For
     * example, 100 runs i=0 and i=50 (100 ms), and 120 runs i=0, 50 and 100 (150 ms). A value of 0
     * or less idles nothing.
     */
    static void advance(long millis) {
        for (long i = 0; i < millis; i += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
