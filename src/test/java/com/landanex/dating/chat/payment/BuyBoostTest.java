/*
 * Runs the boost purchase twice against PlayStore, which the @After closes after each test. The
 * first round is cancelled in the store and left through the toolbar's navigation button; the
 * second is paid. Each round builds a fresh BuyBoostActivity through tapBuy, which checks that the
 * buy button is enabled and shows the price before clicking. The outcome is read from
 * BUY_BOOST_SUCCESS in the result intent.
 */
package com.landanex.dating.chat.payment;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.BuyBoostActivity;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuyBoostTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    /** Buy hands the boost to the store: a cancel closes unbought; paying verifies, confirms and closes with the boost bought. */
    @Test
    public void boostPaidInTheStoreIsConfirmedAndTheScreenCloses() throws Exception {
        PlayStore.openWithNewUser("boost");
        BuyBoostActivity cancelled = tapBuy();
        PlayStore.cancel(cancelled, PlayStore.handOff(cancelled, "boost"));
        // The toolbar's only ImageButton is its navigation button. Clicking it leaves the
        // cancelled screen so its result intent can be read.
        Screens.find(cancelled.findViewById(R.id.toolBarActivityBoost), ImageButton.class).performClick();
        // The default is true, so only an explicit false in the result passes.
        assertFalse(Shadows.shadowOf(cancelled).getResultIntent().getBooleanExtra("BUY_BOOST_SUCCESS", true));

        BuyBoostActivity paid = tapBuy();
        PlayStore.pay(paid, PlayStore.handOff(paid, "boost"), "boost-paid");
        // The confirmation body must show before the screen finishes, so a payment that closes the
        // screen without confirming fails here.
        PlayStore.awaitWithClock(() -> Screens.text(paid, paid.getString(R.string.ls_boost_confirmation_body)) != null);
        PlayStore.awaitWithClock(paid::isFinishing);
        // The default is false, so the extra must be present and true.
        assertTrue(Shadows.shadowOf(paid).getResultIntent().getBooleanExtra("BUY_BOOST_SUCCESS", false));
    }

    private static BuyBoostActivity tapBuy() {
        BuyBoostActivity screen = Robolectric.buildActivity(BuyBoostActivity.class, new Intent()).setup().get();
        // Idling runs what setup posted, so the button's enabled state and price text are final
        // before they are checked.
        ShadowLooper.idleMainLooper();
        TextView buy = screen.findViewById(R.id.tvActivityBoostBuy);
        assertTrue(buy.isEnabled() && buy.getText().toString().endsWith("1.99"));
        buy.performClick();
        return screen;
    }
}
