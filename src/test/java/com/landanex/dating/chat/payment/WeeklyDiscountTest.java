/*
 * Checks that Home offers the weekly discount screen to a user who registered fifteen days earlier
 * and opened the app on several days, and that buying the discounted weekly plan from it works. A
 * backend clock offset puts the signup date in the past, and a saved list of opening days makes
 * the user qualify. The offer is read from Home's started intent and built as its own activity.
 */
package com.landanex.dating.chat.payment;

import android.content.Intent;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.SubscriptionDiscountActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.utils.SharedPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeeklyDiscountTest {

    @After
    public void closeStore() throws Exception {
        PlayStore.close();
        // The backend clock offset would otherwise carry into later tests and shift their
        // registration dates, so it is reset to zero along with closing the store.
        AppServers.backend().setClockOffset(0);
    }

    @Test
    public void homeOffersTheDiscountToAFortnightOldUserWhoBuysIt() throws Exception {
        // signed up fifteen days ago, and the app was opened on three days since
        AppServers.backend().setClockOffset(-15L * 24 * 3600 * 1000);
        // The user registers while the offset applies, so the signup time lies 15 × 24 × 3600 ×
        // 1000 = 1,296,000,000 ms before the real clock.
        long me = PlayStore.openWithNewUser("discount");
        // The preference key joins a fixed prefix with the user id, so it applies to this user
        // only. The value lists three days.
        SharedPrefs.put(org.robolectric.RuntimeEnvironment.getApplication(), "weekly_discount_days" + me, "1,2,3");

        HomeActivity home = PlayStore.homeWithLink(null);
        // Robolectric does not launch started activities, so the offer intent is read from Home
        // and built by hand below.
        Intent offer = PlayStore.startedActivity(home, SubscriptionDiscountActivity.class);
        assertEquals(SubscriptionDiscountActivity.class.getName(), offer.getComponent().getClassName());

        SubscriptionDiscountActivity screen = Robolectric.buildActivity(SubscriptionDiscountActivity.class, offer).setup().get();
        ShadowLooper.idleMainLooper();
        Screens.text(screen, screen.getString(R.string.ls_generic_continue)).performClick();
        PlayStore.pay(screen, PlayStore.handOff(screen, "1w_offer"), "discount-week");
        PlayStore.awaitWithClock(PlayStore::isPremium);
        // After the discounted purchase, the backend account must mark the user as having paid.
        assertTrue(PlayStore.backendAccount(me).contains("\"paid_before\":1"));
    }
}
