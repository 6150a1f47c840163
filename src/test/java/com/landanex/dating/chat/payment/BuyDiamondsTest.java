/*
 * Deep-links HomeActivity to the diamonds hub, follows its buy-diamonds button, and builds
 * PaymentBuyDiamondsActivity from the intent home started. It selects the 125 pack, then Buy hands
 * the "125diamonds" product to PlayStore. After a cancel the balance must equal the one read
 * before; after a payment it must rise by exactly 125. The balance comes from a fresh IWMyProfile
 * each time, so polling sees the value after the purchase.
 */
package com.landanex.dating.chat.payment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.PaymentBuyDiamondsActivity;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.navigation.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuyDiamondsTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    /** From the hub, the packs show the store's price; the 125 pack and Buy go to the store: a cancel keeps the diamonds, paying adds the 125 granted. */
    @Test
    public void packPaidInTheStoreAddsItsDiamonds() throws Exception {
        PlayStore.openWithNewUser("gems");
        HomeActivity home = PlayStore.homeWithLink(Screen.DIAMONDS);
        TestSession.await(() -> home.findViewById(R.id.no_member_buy_diamonds_btn) != null);
        tap(home.findViewById(R.id.no_member_buy_diamonds_btn));
        Intent next = PlayStore.startedActivity(home, PaymentBuyDiamondsActivity.class);
        PaymentBuyDiamondsActivity packs = Robolectric.buildActivity(PaymentBuyDiamondsActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // The pack button must show the store's formatted price, comma decimal and euro sign
        // included.
        assertTrue(Screens.shows(packs.findViewById(R.id.payment_buy_125_diamonds_btn), "1,99 €"));
        // The balance is captured once, before any purchase, and both checks below compare against
        // it.
        int before = diamonds();

        tap(packs.findViewById(R.id.payment_buy_125_diamonds_btn));
        ShadowLooper.idleMainLooper();
        tap(packs.findViewById(R.id.buy_btn));
        PlayStore.cancel(packs, PlayStore.handOff(packs, "125diamonds"));
        ShadowLooper.idleMainLooper();
        // The balance is read after the looper idles, so anything the cancel posted has run and
        // still left the diamonds unchanged.
        assertEquals(before, diamonds());

        tap(packs.findViewById(R.id.buy_btn));
        PlayStore.pay(packs, PlayStore.handOff(packs, "125diamonds"), "gems-125");
        // Polls until the balance has grown by the pack size: a before value of b must become b +
        // 125.
        PlayStore.awaitWithClock(() -> diamonds() == before + 125);
    }

    /** A tap as the touch screen gives it: only an enabled view takes it. */
    private static void tap(View view) {
        // Asserting enabled first matters because performClick runs a view's click handling even
        // when the view is disabled.
        assertTrue(view.isEnabled());
        view.performClick();
    }

    private static int diamonds() {
        // A new IWMyProfile is made on every call and its getObject result is cast back, so each
        // poll reads the current value instead of one the test holds.
        return ((IWMyProfile) new IWMyProfile().getObject()).getAccount().getDiamonds();
    }
}
