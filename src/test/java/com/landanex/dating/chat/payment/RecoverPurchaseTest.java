/*
 * Checks that starting Home with an unsynced purchase saved on the device sends it to the backend
 * and enqueues the unique work named PurchaseCheckWorker. The purchase is saved before Home is
 * opened, so the resend comes from Home's start and not from the worker.
 */
package com.landanex.dating.chat.payment;


import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.landanex.dating.chat.activities.HomeActivity;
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
        PlayStore.savedUnsyncedPurchase("1w_renew", "recover-week");

        HomeActivity home = PlayStore.homeWithLink(null);
        // the stored purchase counts as synced once the backend has verified it (the saved profile's
        // premium flag can be overwritten by Home's own profile refresh answered just before)
        TestSession.await(() -> !PlayStore.hasUnsyncedPurchases());
        assertTrue(PlayStore.backendAccount(me).contains("\"flatrate\":{\"flatrate\":1"));
        // The unique work name must match the one Home enqueues under, and get blocks on the
        // returned future.
        java.util.List<WorkInfo> work = WorkManager.getInstance(home).getWorkInfosForUniqueWork("PurchaseCheckWorker").get();
        // The first entry must be waiting for its next run, not running or finished.
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }
}
