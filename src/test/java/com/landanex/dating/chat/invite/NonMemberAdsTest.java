/*
 * Checks that a non-member's community feed shows a native ad row and that closing it opens the
 * membership paywall on its no-ads page. A second user is registered besides the logged-in one,
 * and the home screen is opened through Screens. Started IntentServices are run inside the wait.
 * The paywall is then built from the captured intent. The page its ViewPager shows is matched to
 * the fragment whose "position" argument equals the current item.
 */
package com.landanex.dating.chat.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.host.GeocoderStandIn;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.StartedServices;
import com.landanex.dating.chat.host.TestSession;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = GeocoderStandIn.class)
public class NonMemberAdsTest {

    /**
     * A non-member's community feed shows a native ad row (the ad network fills a placeholder);
     * its close button opens the membership paywall on its "No ads" page.
     */
    @Test
    public void feedAdCloseOpensNoAdsPaywall() throws Exception {
        String other = TestSession.newUsername("adn");
        TestSession.register(other, 1);
        TestSession.loggedInUser("ads", 2);
        Activity home = Screens.homeInBerlin();
        TestSession.await(() -> {
            // Each poll runs the IntentServices started so far plus 100 ms of looper time, so work
            // they trigger and delayed posts can move forward between checks.
            StartedServices.run();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View ad = Screens.layout(home).findViewById(R.id.card_view_item_native_ad_layout);
            // isShown requires the row and all its parents to be visible, not merely inflated.
            return ad != null && ad.isShown();
        });
        Screens.layout(home).findViewById(R.id.ib_item_native_ad_layout_close).performClick();
        Intent open = Screens.started(home, PaymentBuyMemberActivity.class);
        assertEquals("NO_ADS_SCREEN", open.getStringExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME"));

        PaymentBuyMemberActivity paywall = Robolectric.buildActivity(PaymentBuyMemberActivity.class, open).setup().get();
        // One second of looper time lets the paywall create its pages and the ViewPager settle on
        // the page the intent asked for.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int page = ((ViewPager) paywall.findViewById(R.id.paymentMemberViewpager)).getCurrentItem();
        for (Fragment intro : paywall.getSupportFragmentManager().getFragments()) {
            // A fragment without a "position" argument yields -1, which never equals a ViewPager
            // current item.
            if (intro.getArguments() != null && intro.getArguments().getInt("position", -1) == page) {
                assertTrue(Screens.shows(intro.getView(), paywall.getString(R.string.ls_set_text_flatrate_3_1)));
                return;
            }
        }
        // Reached only when no fragment's position matches the current page.
        throw new AssertionError("no page shown");
    }
}
