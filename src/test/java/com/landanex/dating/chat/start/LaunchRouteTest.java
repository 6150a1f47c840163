/*
 * Checks where the app goes when a logged-in user's profile is already cached.
 * TestSession.loggedInUser prepares that state before AppHost.launch starts Splash. The test then
 * reads the intent Splash started, so Home itself is never created and only the routing decision
 * is checked.
 */
package com.landanex.dating.chat.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A start with a logged-in user's profile cached goes from Splash straight to Home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRouteTest {

    @Test
    public void cachedProfileStartsOnHome() throws Exception {
        TestSession.loggedInUser("route", 1);
        Activity splash = AppHost.launch();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP is tested with a bit mask, so other flags set on the intent do
        // not fail the check.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(splash.isFinishing());
    }
}
