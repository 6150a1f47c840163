/*
 * Logs in a user, opens Home from the launch intent and checks that the five tab labels are
 * present. It then taps the third bottom-bar item and expects tab index 2 with
 * DelayedTabHostFragment visible. After a back press it expects index 0 with the community host
 * visible. Each step idles the main looper for a second so the fragment changes posted by clicks
 * run.
 */
package com.landanex.dating.chat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.fragments.host.HomeCommunityHostFragment;
import com.landanex.dating.chat.fragments.host.DelayedTabHostFragment;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Home's bottom bar: five tabs, a tap shows that tab's screen, back returns to Community. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void tabsSwitchScreensAndBackReturnsToCommunity() throws Exception {
        TestSession.loggedInUser("tabs", 2);
        ChatServiceBinding.install();
        Intent toHome = shadowOf(AppHost.launch()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        for (String tab : new String[] {"Community", "Quiz", "Likes", "Vote", "Chats"}) {
            assertNotNull(tab, Screens.text(home, tab));
        }
        // bbn_item3 is the third item, and tab indices start at zero, so it maps to index 2.
        home.findViewById(R.id.bbn_item3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, home.getCurrentTab());
        assertTrue(Screens.fragment(home, DelayedTabHostFragment.class).isVisible());

        // Back on a tab other than the first returns to tab 0 and keeps Home open, as the next
        // assertions check.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, home.getCurrentTab());
        assertTrue(Screens.fragment(home, HomeCommunityHostFragment.class).isVisible());
    }
}
