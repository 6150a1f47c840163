/*
 * Checks that opening Home through the subscription-hold link starts a view intent for the Play
 * Store's account subscriptions page. A fresh user is opened on the PlayStore test host first.
 * closeStore shuts that host after every test, so the next test starts from an empty store.
 */
package com.landanex.dating.chat.payment;

import android.content.Intent;

import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.navigation.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HeldSubscriptionTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    @Test
    public void heldSubscriptionLinkOpensThePlayStoreSubscriptionsPage() throws Exception {
        PlayStore.openWithNewUser("held");
        HomeActivity home = PlayStore.homeWithLink(Screen.SUBSCRIPTION_HOLD);
        // Home must start an ACTION_VIEW intent, and its data string is compared as the exact URL,
        // so a single extra query parameter would fail the check.
        Intent opened = PlayStore.startedWithAction(home, Intent.ACTION_VIEW);
        assertEquals("https://play.google.com/store/account/subscriptions", opened.getDataString());
    }
}
