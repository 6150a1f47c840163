/*
 * Pays for the "toplist" product and checks three things. The screen finishes with
 * BUY_TOP_LIST_SUCCESS true, the backend account shows is_top_list 1, and the user is still not
 * premium, so a placement purchase does not grant membership.
 */
package com.landanex.dating.chat.payment;

import android.content.Intent;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.BuyTopListActivity;
import com.landanex.dating.chat.host.PlayStore;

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
public class BuyTopListTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    @Test
    public void paidPlacementIsConsumedVerifiedAndTheScreenCloses() throws Exception {
        long me = PlayStore.openWithNewUser("top");
        BuyTopListActivity screen = Robolectric.buildActivity(BuyTopListActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();

        screen.findViewById(R.id.btn_activity_buy_top_list_buy).performClick();
        PlayStore.pay(screen, PlayStore.handOff(screen, "toplist"), "top-placement");
        PlayStore.awaitWithClock(screen::isFinishing);
        // The default is false, so the extra must be present and true.
        assertTrue(Shadows.shadowOf(screen).getResultIntent().getBooleanExtra("BUY_TOP_LIST_SUCCESS", false));
        // This is a substring match on the raw account JSON, so the value must be written exactly
        // as 1.
        assertTrue(PlayStore.backendAccount(me).contains("\"is_top_list\":1"));
        assertFalse(PlayStore.isPremium());
    }
}
