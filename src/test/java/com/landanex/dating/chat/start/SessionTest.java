/*
 * Tests two outcomes of Home's start-up calls against the backend. In the first, a token that has
 * expired by backend time is replaced; in the second, a sanctioned user is logged out and returned
 * to Splash. startHome installs ChatServiceBinding, launches Splash and builds Home from the
 * intent Splash started. The backend clock offset moves server time ahead, and it is reset to 0
 * after every test so that later tests see the normal clock.
 */
package com.landanex.dating.chat.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.SplashActivity;
import com.landanex.dating.chat.dialog.OneWeekExpulsionDialog;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.IWMyProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The session on Home's start-up calls: an expired token is refreshed; a sanction logs out. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @After
    public void resetClock() throws Exception {
        AppServers.backend().setClockOffset(0);
    }

    private static ActivityController<HomeActivity> startHome() throws Exception {
        ChatServiceBinding.install();
        Intent toHome = shadowOf(AppHost.launch()).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, toHome).setup();
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheProfileLoads() throws Exception {
        IWMyProfile me = TestSession.loggedInUser("refresh", 1);
        String before = IWAccessToken.getAccessToken();
        // 2 * 3600 * 1000 ms puts backend time two hours ahead, so the stored token counts as
        // expired there while the app's clock is unchanged.
        AppServers.backend().setClockOffset(2 * 3600 * 1000L);
        HomeActivity home = startHome().get();
        // Waits for the stored token to change rather than for any screen, then gives the looper
        // one second for the profile to load.
        TestSession.await(() -> !before.equals(IWAccessToken.getAccessToken()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The refreshed token must still belong to the same user id, and Home must not have
        // closed.
        assertEquals(me.getAccount().getUser_id(), IWAccessToken.getMyUserId());
        assertNotEquals(before, IWAccessToken.getAccessToken());
        assertTrue(!home.isFinishing());
    }

    @Test
    public void redCardSendsTheUserToSplashWithItsNotice() throws Exception {
        TestSession.loggedInUser("redcard", 2);
        AppServers.backend().sanction(IWAccessToken.getMyUserId(), false);
        ActivityController<HomeActivity> home = startHome();
        TestSession.await(() -> {
            Intent i = shadowOf(home.get()).peekNextStartedActivity();
            return i != null && i.getBooleanExtra("QUIT_APP_FLAG", false);
        });
        // the sanctioned user's local data is wiped before the app goes back to Splash
        org.junit.Assert.assertNull(new IWMyProfile().getObject());
        // Delivering the quit intent back to Home as a new intent produces the Splash start read
        // on the next line.
        home.newIntent(shadowOf(home.get()).getNextStartedActivity());
        Intent toSplash = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        // Idling lets Splash show its dialog, which is then looked up by the tag red_card_dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.getSupportFragmentManager().findFragmentByTag("red_card_dialog") instanceof OneWeekExpulsionDialog);
    }
}
