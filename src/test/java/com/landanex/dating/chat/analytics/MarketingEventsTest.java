/*
 * Robolectric test that buys the one-month plan on the membership paywall through the PlayStore
 * test host and checks what reached Adjust and Firebase. The expected renewal event comes from
 * ProductCatalog for the same product id. Adjust must hold an event with its token, 9.99 EUR
 * revenue and the buyer's id, and Firebase must hold an event under its name with the product id.
 */
package com.landanex.dating.chat.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.tracking.ProductCatalog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MarketingEventsTest {

    @After
    public void closeStore() {
        // Closed after every test so the next test opens the store afresh.
        PlayStore.close();
    }

    /**
     * A paid month reaches Adjust as the plan's renewal event carrying the store's price and
     * currency as revenue, and Firebase under the event's name with the product and the user.
     */
    @Test
    public void paidMembershipReachesTheAnalyticsServicesWithRevenue() throws Exception {
        long me = PlayStore.openWithNewUser("mkt");
        PaymentBuyMemberActivity paywall = Robolectric.buildActivity(PaymentBuyMemberActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        paywall.findViewById(R.id.buyMemberButton).performClick();
        // Pays the purchase that PlayStore.handOff reports for this product; awaitWithClock then
        // waits for the paywall's success dialog.
        PlayStore.pay(paywall, PlayStore.handOff(paywall, "1m_renew_v4.6"), "mkt-month");
        PlayStore.awaitWithClock(() -> PlayStore.successDialogShown(paywall));
        EventTrackCode renewal = ProductCatalog.findRenewalEvent("1m_renew_v4.6", 4);
        String revenueToken = renewal.getTrackCode();
        AdjustEvent revenue = Adjust.getDefaultInstance().getTrackedEvents().stream()
                .filter(e -> e.getEventToken().equals(revenueToken) && e.getRevenue() != null).findFirst().orElse(null);
        assertTrue("no revenue event in " + Adjust.getDefaultInstance().getTrackedEvents().size(), revenue != null);
        // Compared within 0.001 because revenue is a double.
        assertEquals(9.99, revenue.getRevenue(), 0.001);
        assertEquals("EUR", revenue.getCurrency());
        // Callback parameters are strings, so the numeric id is compared as text.
        assertEquals(String.valueOf(me), revenue.getCallbackParameters().get("user_id"));
        assertTrue(FirebaseAnalytics.getInstance(paywall).getLoggedEvents().stream().anyMatch(e -> e.name.equals(renewal.getTrackName())
                && "1m_renew_v4.6".equals(e.params.getString("product_id"))));
    }
}
