package com.landanex.dating.chat.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.host.GeocoderStandIn;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.StartedServices;
import com.landanex.dating.chat.host.TestSession;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = GeocoderStandIn.class)
public class NonMemberAdsTest {

    /**
     * A non-member's community feed gets a native ad row after the first user; the ad network
     * fills nothing, so the row stays collapsed and the feed's user rows stay as they are.
     */
    @Test
    public void unfilledFeedAdCollapsesBetweenUsers() throws Exception {
        String other = TestSession.newUsername("adn");
        TestSession.register(other, 1);
        TestSession.loggedInUser("ads", 2);
        Activity home = Screens.homeInBerlin();
        TestSession.await(() -> {
            StartedServices.run();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View root = Screens.layout(home);
            // the user's row is bound (its texts, shown or not while the picture loads) and an ad row is in the feed
            return Screens.first(root, false, v -> v instanceof android.widget.TextView
                    && ((android.widget.TextView) v).getText().toString().contains(other)) != null
                    && root.findViewById(R.id.native_ad_layout_root) != null;
        });
        View ad = Screens.layout(home).findViewById(R.id.native_ad_layout_root);
        assertNotNull(ad);
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(View.GONE, Screens.layout(home).findViewById(R.id.card_view_item_native_ad_layout).getVisibility());
    }
}
