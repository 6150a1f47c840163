/*
 * Uses one user on one paywall with the same "1m_renew_v4.6" product twice. The first buy is
 * cancelled in the store and must leave the user not premium. The second is paid and must bring up
 * the success dialog, make the user premium and show flatrate 1 in the backend account JSON.
 */
package com.landanex.dating.chat.payment;

import android.content.Intent;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.host.PlayStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuyMembershipTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    @Test
    public void cancelledFlowLeavesUserFreeAndPaidMonthMakesHimMember() throws Exception {
        long me = PlayStore.openWithNewUser("member");
        PaymentBuyMemberActivity paywall = Robolectric.buildActivity(PaymentBuyMemberActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();

        paywall.findViewById(R.id.buyMemberButton).performClick();
        PlayStore.cancel(paywall, PlayStore.handOff(paywall, "1m_renew_v4.6"));
        ShadowLooper.idleMainLooper();
        assertFalse(PlayStore.isPremium());

        // The wait is real time and 100 ms past one second, so the second tap is accepted.
        Thread.sleep(1100); // the buy button takes one tap a second
        paywall.findViewById(R.id.buyMemberButton).performClick();
        PlayStore.pay(paywall, PlayStore.handOff(paywall, "1m_renew_v4.6"), "member-month");
        PlayStore.awaitWithClock(() -> PlayStore.successDialogShown(paywall));
        assertTrue(PlayStore.isPremium());
        // This is a plain substring match on the account JSON, so its spacing and key order must
        // match exactly.
        assertTrue(PlayStore.backendAccount(me).contains("\"flatrate\":{\"flatrate\":1"));
    }
}
