/*
 * Opens the diamonds hub for a new user whose email the backend has confirmed. The test checks
 * that tab 2 shows the server's balance of 10 and that tab 0 offers membership. It buys a month
 * from that tab, confirms the success dialog and feeds the paywall's result back to home with
 * receiveResult. The hub must then swap the no-member layout for the member layout.
 */
package com.landanex.dating.chat.payment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.navigation.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiamondsHubTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    @Test
    public void walletShowsTheServerBalanceAndAMembershipBoughtFromTheBuyTabShowsThere() throws Exception {
        long me = PlayStore.openWithNewUser("hub");
        AppServers.backend().confirmEmail(me);
        HomeActivity home = PlayStore.homeWithLink(Screen.DIAMONDS);
        // The hub's views are created asynchronously, so the test waits for the membership button
        // before touching the layouts.
        TestSession.await(() -> home.findViewById(R.id.payment_buy_member_btn) != null);
        // A new user starts free, so the no-member layout is the one shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.diamonds_no_member_layout).getVisibility());

        PlayStore.hubTab(home, 2);
        // the balance heads the wallet's history list once the server's history arrives
        PlayStore.awaitWithClock(() -> {
            TextView total = home.findViewById(R.id.diamonds_total_quantities_tv);
            // Both the text and its parent's visibility are checked, so a balance sitting in a
            // hidden header does not count.
            return total != null && "10".contentEquals(total.getText()) && ((View) total.getParent()).getVisibility() == View.VISIBLE;
        });
        // The membership button lives on tab 0, so the test switches back before clicking it.
        PlayStore.hubTab(home, 0);
        ShadowLooper.idleMainLooper();

        home.findViewById(R.id.payment_buy_member_btn).performClick();
        Intent buy = PlayStore.startedActivity(home, PaymentBuyMemberActivity.class);
        PaymentBuyMemberActivity paywall = Robolectric.buildActivity(PaymentBuyMemberActivity.class, buy).setup().get();
        ShadowLooper.idleMainLooper();
        paywall.findViewById(R.id.buyMemberButton).performClick();
        PlayStore.pay(paywall, PlayStore.handOff(paywall, "1m_renew_v4.6"), "hub-month");
        PlayStore.awaitWithClock(() -> PlayStore.successDialogShown(paywall));
        PlayStore.confirmSuccess(paywall);
        // Confirming the success dialog must close the paywall; only then are its result code and
        // intent final for receiveResult.
        assertTrue(paywall.isFinishing());
        Shadows.shadowOf(home).receiveResult(buy, Shadows.shadowOf(paywall).getResultCode(), Shadows.shadowOf(paywall).getResultIntent());
        // Home updates its layouts from the delivered result, with no further idling.
        assertEquals(View.VISIBLE, home.findViewById(R.id.diamonds_member_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.diamonds_no_member_layout).getVisibility());
    }
}
