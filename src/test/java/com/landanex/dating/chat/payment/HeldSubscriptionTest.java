package com.landanex.dating.chat.payment;

import android.content.Intent;


import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.navigation.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
        ShadowLooper.idleMainLooper();
        Intent opened;
        while ((opened = Shadows.shadowOf(home).getNextStartedActivity()) != null
                && !Intent.ACTION_VIEW.equals(opened.getAction())) {
            // other screens Home starts on its own
        }
        assertNotNull(opened);
        assertEquals("https://play.google.com/store/account/subscriptions", opened.getDataString());
    }
}
