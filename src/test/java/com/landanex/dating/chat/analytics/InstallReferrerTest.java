/*
 * Robolectric test that sets a referrer string before the app is created and checks that Adjust
 * received exactly that one referrer.
 */
package com.landanex.dating.chat.analytics;

import static org.junit.Assert.assertEquals;

import com.adjust.sdk.Adjust;
import com.landanex.dating.chat.host.PlayStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    @BeforeClass
    public static void installedFromLink() {
        // Set in @BeforeClass so it is in place when each test's application is created and
        // TestIWApplication offers the referrer.
        PlayStore.installReferrer = "utm_source=invite&utm_medium=link";
    }

    @AfterClass
    public static void forgetLink() {
        // Cleared so that later test classes install without a referrer.
        PlayStore.installReferrer = null;
    }

    /** At its start the app asks the store where it was installed from and hands that to Adjust. */
    @Test
    public void installReferrerReachesAdjust() {
        // Runs the pending main-looper work before reading what Adjust recorded.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("utm_source=invite&utm_medium=link"),
                Adjust.getDefaultInstance().getReferrers());
    }
}
