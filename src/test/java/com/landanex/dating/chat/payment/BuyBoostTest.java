package com.landanex.dating.chat.payment;

import android.content.Intent;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.BuyBoostActivity;
import com.landanex.dating.chat.host.PlayStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuyBoostTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    @Test
    public void boostShowsItsPriceButTheBuyButtonStartsNoPurchase() throws Exception {
        PlayStore.openWithNewUser("boost");
        BuyBoostActivity screen = Robolectric.buildActivity(BuyBoostActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        TextView buy = screen.findViewById(R.id.tvActivityBoostBuy);
        assertTrue(buy.isEnabled());
        assertTrue(buy.getText().toString().endsWith("1.99"));

        buy.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        assertFalse(PlayStore.isPremium());
    }
}
