package com.landanex.dating.chat.payment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.*;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWMyProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import d.c.a.a.a.c_2;
import d.c.a.a.a.h_2;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {

    @Before
    public void setUp() throws Exception {
        TestSession.loggedInUser("pb", 2);
        ChatServiceBinding.install();
        c_2.setServiceAvailable(true);
        for (String s : new String[]{"1m_renew_v4.6", "1w_renew", "6m_renew", "1w_offer", "1m_3d_renew_v4"})
            c_2.putSkuDetails(new h_2(s, "EUR", 9.99, "9,99 €"), true);
        for (String s : new String[]{"toplist", "boost", "50diamonds"})
            c_2.putSkuDetails(new h_2(s, "EUR", 1.99, "1,99 €"), false);
    }

    void buy(Class<? extends Activity> type, int button, String token) throws Exception {
        Activity a = Robolectric.buildActivity(type, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        View buy = a.findViewById(button);
        System.out.println(type.getSimpleName() + " buy enabled " + buy.isEnabled() + " " + (buy instanceof TextView ? ((TextView) buy).getText() : ""));
        buy.performClick();
        ShadowLooper.idleMainLooper();
        Intent flow = Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("flow " + flow + " " + (flow == null ? null : flow.getExtras()));
        if (flow == null) return;
        AppServers.backend().addPaidPurchase(token);
        Shadows.shadowOf(a).receiveResult(flow, Activity.RESULT_OK, new Intent().putExtra(c_2.EXTRA_PURCHASE_TOKEN, token));
        TestSession.await(() -> ((IWMyProfile) new IWMyProfile().getObject()).isPremiumMember());
        System.out.println("premium now");
    }

    @Test public void freeTrial() throws Exception { buy(PaymentBuyMemberWithFreeTrialActivity.class, R.id.buyMemberWithFreeTrialButton, "t-ft"); }
    @Test public void discount() throws Exception { buy(SubscriptionDiscountActivity.class, R.id.tvActivitySubscriptionDiscountContinue, "t-d"); }
    @Test public void onboarding() throws Exception { buy(SubscriptionOnBoardingActivity.class, R.id.tvSubscriptionOnboardingContinue, "t-ob"); }
    @Test public void boost() throws Exception { buy(BuyBoostActivity.class, R.id.tvActivityBoostBuy, "t-b"); }
    @Test public void toplist() throws Exception { buy(BuyTopListActivity.class, R.id.btn_activity_buy_top_list_buy, "t-tl"); }
}
