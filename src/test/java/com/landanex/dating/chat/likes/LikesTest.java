/*
 * Checks the visitors page. One user visits another's profile through the API client. The visited
 * user then logs in, opens the Likes tab of HomeActivity and finds the visitor listed. Tapping
 * that row as a non-paying user starts the membership paywall with the visitor start screen.
 * advance steps the paused main looper in 50 ms slices.
 */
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
        // The id is read from the backend because register returns nothing.
        long myId = AppServers.backend().userId(me);
        String visitor = TestSession.newUsername("otto");
        TestSession.register(visitor, 2);
        // Logging in as the visitor before calling visitUser makes the visit come from that
        // account. Logging in as me afterwards switches the session back for the screens.
        TestSession.login(visitor);
        AtomicReference<Object> done = new AtomicReference<>();
        new ApiClient(IWApplication.getInstance()).visitUser(myId, done::set, done::set);
        TestSession.await(() -> done.get() != null);
        TestSession.login(me);
        ChatServiceBinding.install();

        // The next line taps child 2 of the bottom navigation bar, which the test treats as the
        // Likes tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(2).performClick();
        TestSession.await(() -> Screens.fragment(home, YourVisitorsFragment.class) != null);
        TestSession.await(() -> Screens.text(home, visitor) != null);
        TextView row = Screens.text(home, visitor);
        assertNotNull(row);
        Screens.row(row).performClick();
        // 100 ms of looper time lets the click's posted work start the next activity.
        advance(100);
        // home may also start the policy screen for a new user, whenever the config arrives
        Intent paywall = Screens.started(home, PaymentBuyMemberActivity.class);
        assertNotNull(paywall);
        assertEquals("VISITOR_SCREEN", paywall.getStringExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME"));
    }

    /**
     * Steps the looper in 50 ms slices so posted tasks run in order at their due times. A value
     * that is not a multiple of 50 rounds up: 120 gives three slices, or 150 ms.
     */
    static void advance(long millis) {
        for (long i = 0; i < millis; i += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
