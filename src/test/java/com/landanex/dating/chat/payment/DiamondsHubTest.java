package com.landanex.dating.chat.payment;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DiamondsHubTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    @Test
    public void walletShowsTheServerBalanceAndBuyTabLeadsToMembership() throws Exception {
        long me = PlayStore.openWithNewUser("hub");
        AppServers.backend().confirmEmail(me);
        HomeActivity home = PlayStore.homeWithLink(Screen.DIAMONDS);
        TestSession.await(() -> home.findViewById(R.id.payment_buy_member_btn) != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.diamonds_no_member_layout).getVisibility());

        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) home.findViewById(R.id.payment_overview_tabs)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        // the balance heads the wallet's history list once the server's history arrives
        PlayStore.awaitWithClock(() -> {
            TextView total = home.findViewById(R.id.diamonds_total_quantities_tv);
            return total != null && "10".contentEquals(total.getText()) && ((View) total.getParent()).getVisibility() == View.VISIBLE;
        });
        tabs.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        home.findViewById(R.id.payment_buy_member_btn).performClick();
        PlayStore.startedActivity(home, PaymentBuyMemberActivity.class);
    }
}
