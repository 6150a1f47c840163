package com.landanex.dating.chat.payment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.*;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WeeklyDiscountTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    @Test
    public void discountedWeekIsBoughtAndVerified() throws Exception {
        long me = PlayStore.openWithNewUser("discount");
        SubscriptionDiscountActivity offer = Robolectric.buildActivity(SubscriptionDiscountActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();

        offer.findViewById(R.id.tvActivitySubscriptionDiscountContinue).performClick();
        PlayStore.pay(offer, PlayStore.handOff(offer, "1w_offer"), "discount-week");
        PlayStore.awaitWithClock(PlayStore::isPremium);
        assertTrue(PlayStore.backendAccount(me).contains("\"paid_before\":1"));
    }
}
