package com.landanex.dating.chat.payment;

import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.navigation.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EarnDiamondsTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    @Test
    public void confirmEmailOptionResendsTheMailAndSaysSo() throws Exception {
        PlayStore.openWithNewUser("earn");
        HomeActivity home = PlayStore.homeWithLink(Screen.DIAMONDS);
        TestSession.await(() -> home.findViewById(R.id.payment_overview_tabs) != null);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.payment_overview_tabs)).getChildAt(0);
        tabs.getChildAt(1).performClick();

        String option = home.getString(R.string.ls_set_option_earn_diamond_mail);
        PlayStore.awaitWithClock(() -> Screens.text(home, option) != null);
        View row = Screens.text(home, option);
        while (row.getId() != R.id.diamonds_earn_layout) {
            row = (View) row.getParent();
        }
        row.performClick();
        String sent = home.getString(R.string.ls_set_notification_mail_sent);
        PlayStore.awaitWithClock(() -> Screens.text(home, sent) != null);
    }
}
