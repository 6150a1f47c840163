/*
 * Robolectric test that publishes two remote config values and records the state before Home
 * exists. It then starts Home from the intent the launched app starts next, and checks that
 * performance collection is off and that image URLs ask for WebP.
 */
package com.landanex.dating.chat.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    /**
     * Values published in remote config are fetched when Home starts and applied: performance
     * collection stops and images are asked for as WebP.
     */
    @Test
    public void publishedValuesAreAppliedWhenHomeStarts() throws Exception {
        TestSession.loggedInUser("config", 1);
        ChatServiceBinding.install();
        FirebaseRemoteConfig.getInstance().publish("perf_disable", "true");
        FirebaseRemoteConfig.getInstance().publish("cloudinary_fetch_format", "webp");
        // The baseline is taken before Home starts: collection is on and the URL lacks webp, so
        // the later checks show what Home changed.
        assertTrue(FirebasePerformance.getInstance().isPerformanceCollectionEnabled());
        String before = CloudinaryImageUrl.getInstance().getUrl("face", CloudinaryImageUrl.ImageRatio.RATIO_1_1);

        // Robolectric only records started activities, so Home is built from the intent the
        // launched activity started.
        Robolectric.buildActivity(HomeActivity.class, shadowOf(AppHost.launch()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();

        assertFalse(FirebasePerformance.getInstance().isPerformanceCollectionEnabled());
        assertFalse(before, before.contains("webp"));
        String after = CloudinaryImageUrl.getInstance().getUrl("face", CloudinaryImageUrl.ImageRatio.RATIO_1_1);
        // The URL is requested again because the earlier one was built before the values were
        // applied.
        assertTrue(after, after.contains("f_webp"));
    }
}
