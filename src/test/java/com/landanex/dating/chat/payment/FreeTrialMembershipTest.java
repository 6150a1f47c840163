/*
 * Turns on the first-purchase free trial in the backend's system config and runs
 * GetSystemConfigJob. It waits until an IWFreeTrialChance is stored for this user. Pressing back
 * on the paywall must then offer PaymentBuyMemberWithFreeTrialActivity, and paying its
 * "1m_3d_renew_v4" product must make the user premium.
 */
package com.landanex.dating.chat.payment;

import android.content.Intent;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.activities.PaymentBuyMemberWithFreeTrialActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FreeTrialMembershipTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    @Test
    public void closingThePaywallOffersTheTrialWhichMakesTheUserMember() throws Exception {
        long me = PlayStore.openWithNewUser("trial");
        AppServers.backend().setSystemConfig("free_trial_at_first_purchase_enabled", "1");
        // The config is applied asynchronously, so the next line polls for its effect before any
        // paywall is built.
        IWApplication.getInstance().getJobManagerHolder().a(new com.landanex.dating.chat.job.system.GetSystemConfigJob(IWApplication.getInstance()));
        // The chance is stored per user under a key ending in the user's id, e.g. id 42 gives
        // "FREE_TRIAL_CHANCE_42".
        TestSession.await(() -> new com.landanex.dating.chat.models.payment.IWFreeTrialChance().getObject("FREE_TRIAL_CHANCE_" + me) != null);

        PaymentBuyMemberActivity paywall = Robolectric.buildActivity(PaymentBuyMemberActivity.class, new Intent()).setup().get();
        // Back is pressed right after setup, with no idling; the offer must be started by then.
        paywall.onBackPressed();
        Intent offer = Shadows.shadowOf(paywall).getNextStartedActivity();
        // Only the component class is compared, so the test does not depend on any extras the
        // offer intent carries.
        assertEquals(PaymentBuyMemberWithFreeTrialActivity.class.getName(), offer.getComponent().getClassName());

        PaymentBuyMemberWithFreeTrialActivity trial = Robolectric.buildActivity(PaymentBuyMemberWithFreeTrialActivity.class, offer).setup().get();
        ShadowLooper.idleMainLooper();
        trial.findViewById(R.id.buyMemberWithFreeTrialButton).performClick();
        PlayStore.pay(trial, PlayStore.handOff(trial, "1m_3d_renew_v4"), "trial-month");
        PlayStore.awaitWithClock(() -> PlayStore.successDialogShown(trial));
        assertTrue(PlayStore.isPremium());
    }
}
