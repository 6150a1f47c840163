package com.landanex.dating.chat.payment;

import android.content.Intent;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.PaymentBuyDiamondsActivity;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.navigation.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class BuyDiamondsTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    /** As the code has it, the (deprecated) diamonds screen never enables its packs, so no purchase starts. */
    @Test
    public void hubOpensTheDiamondPacksWhichStayDisabled() throws Exception {
        PlayStore.openWithNewUser("gems");
        HomeActivity home = PlayStore.homeWithLink(Screen.DIAMONDS);
        TestSession.await(() -> home.findViewById(R.id.no_member_buy_diamonds_btn) != null);
        home.findViewById(R.id.no_member_buy_diamonds_btn).performClick();
        Intent next = PlayStore.startedActivity(home, PaymentBuyDiamondsActivity.class);

        PaymentBuyDiamondsActivity packs = Robolectric.buildActivity(PaymentBuyDiamondsActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(home.getString(R.string.ls_set_header_diamonds),
                ((android.widget.TextView) packs.findViewById(R.id.diamonds_detail_title)).getText().toString());
        assertFalse(packs.findViewById(R.id.payment_buy_50_diamonds_btn).isEnabled());
        assertFalse(packs.findViewById(R.id.buy_btn).isEnabled());
    }
}
