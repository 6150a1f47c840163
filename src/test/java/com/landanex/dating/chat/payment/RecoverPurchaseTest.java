package com.landanex.dating.chat.payment;


import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecoverPurchaseTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    @Test
    public void homeStartResendsAnUnsyncedPurchaseAndSchedulesTheHourlyCheck() throws Exception {
        long me = PlayStore.openWithNewUser("recover");
        // the app saved the purchase, then stopped before the backend's answer came
        d.c.a.a.a.d_2 purchase = new d.c.a.a.a.d_2();
        purchase.a = "GPA.recover";
        purchase.c = "1w_renew";
        purchase.d_4 = new java.util.Date();
        purchase.e = d.c.a.a.a.f_2.PurchasedSuccessfully;
        purchase.g = "recover-week";
        purchase.h = true;
        com.landanex.dating.chat.dao.IWPurchaseInfoDaoWrapper.getInstance().savePurchase(
                com.landanex.dating.chat.dao.IWPurchaseInfo.fromPurchase(new d.c.a.a.a.i_2(new d.c.a.a.a.e_2(null, null, purchase)), 0));
        AppServers.backend().addPaidPurchase("recover-week");

        HomeActivity home = PlayStore.homeWithLink(null);
        TestSession.await(PlayStore::isPremium);
        assertTrue(com.landanex.dating.chat.dao.IWPurchaseInfoDaoWrapper.getInstance().listUnsyncedPurchases().isEmpty());
        assertTrue(PlayStore.backendAccount(me).contains("\"flatrate\":{\"flatrate\":1"));
        java.util.List<WorkInfo> work = WorkManager.getInstance(home).getWorkInfosForUniqueWork("PurchaseCheckWorker").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }
}
