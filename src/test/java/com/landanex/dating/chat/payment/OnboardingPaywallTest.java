/*
 * Drives the onboarding paywall shown to a new user in two ways: buying the preselected plan
 * through the PlayStore test host, and leaving through the close control that appears after a
 * delay. Each test opens a fresh user and builds SubscriptionOnBoardingActivity through its full
 * lifecycle with setup. closeStore shuts the store after each test.
 */
package com.landanex.dating.chat.payment;

import android.content.Intent;
import android.view.View;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.SubscriptionOnBoardingActivity;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OnboardingPaywallTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    @Test
    public void newUserBuysTheSelectedPlanOnTheOnboardingPaywall() throws Exception {
        long me = PlayStore.openWithNewUser("onboard");
        SubscriptionOnBoardingActivity paywall = Robolectric.buildActivity(SubscriptionOnBoardingActivity.class, new Intent()).setup().get();
        // Runs the work the paywall posted to the main looper during setup, so the Continue button
        // is in place before it is looked up and clicked.
        ShadowLooper.idleMainLooper();

        Screens.text(paywall, paywall.getString(R.string.ls_generic_continue)).performClick();
        // The click starts the purchase of this product id. handOff and pay on the test host
        // complete it, after which the app must report it to the backend.
        PlayStore.pay(paywall, PlayStore.handOff(paywall, "1m_renew_v4.6"), "onboarding-month");
        PlayStore.awaitWithClock(() -> PlayStore.successDialogShown(paywall));
        assertTrue(PlayStore.isPremium());
        assertTrue(PlayStore.backendAccount(me).contains("\"flatrate\":{\"flatrate\":1"));
    }

    @Test
    public void closeControlShowsAfterThreeSecondsAndSkipsToHome() throws Exception {
        PlayStore.openWithNewUser("skip");
        SubscriptionOnBoardingActivity paywall = Robolectric.buildActivity(SubscriptionOnBoardingActivity.class, new Intent()).setup().get();
        View close = paywall.findViewById(R.id.rlSubscriptionOnboardingClose);
        // The close control starts hidden and turns visible only once time moves on, so this wait
        // advances the clock instead of just polling.
        PlayStore.awaitWithClock(() -> close.getVisibility() == View.VISIBLE);
        // Forces a layout pass; a visible view still has zero height until it is laid out, and the
        // height check would fail.
        Screens.layout(paywall);
        assertTrue(close.getHeight() > 0);
        close.performClick();
        // Closing must both start Home and finish the paywall, so Back cannot return to it.
        assertNotNull(PlayStore.startedActivity(paywall, HomeActivity.class));
        assertTrue(paywall.isFinishing());
    }
}
