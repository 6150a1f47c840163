package com.landanex.dating.chat.payment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.app.requests.UpdateProfileRequest;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.IWRegister;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Date;
import java.util.function.BooleanSupplier;

import d.c.a.a.a.c_2;
import d.c.a.a.a.h_2;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuyMemberTest {

    @Test
    public void probe() throws Exception {
        TestSession.loggedInUser("bm", 2);
        com.landanex.dating.chat.host.ChatServiceBinding.install();
        c_2.setServiceAvailable(true);
        c_2.putSkuDetails(new h_2("1m_renew_v4.6", "EUR", 9.99, "9,99 €"), true);
        c_2.putSkuDetails(new h_2("1w_renew", "EUR", 4.99, "4,99 €"), true);
        c_2.putSkuDetails(new h_2("6m_renew", "EUR", 29.99, "29,99 €"), true);
        PaymentBuyMemberActivity a = Robolectric.buildActivity(PaymentBuyMemberActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        View buy = a.findViewById(R.id.buyMemberButton);
        System.out.println("buy enabled " + buy.isEnabled());
        buy.performClick();
        ShadowLooper.idleMainLooper();
        Intent flow = Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("flow " + flow + " " + (flow == null ? null : flow.getExtras()));
        AppServers.backend().addPaidPurchase("tok-1");
        Shadows.shadowOf(a).receiveResult(flow, Activity.RESULT_OK, new Intent().putExtra(c_2.EXTRA_PURCHASE_TOKEN, "tok-1"));
        TestSession.await(() -> ((IWMyProfile) new IWMyProfile().getObject()).isPremiumMember());
        System.out.println("premium now");
    }
}
