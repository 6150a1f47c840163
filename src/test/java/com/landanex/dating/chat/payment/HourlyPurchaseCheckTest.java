/*
 * Checks the periodic purchase check end to end. HomeActivity schedules a job with the system's
 * JobScheduler, and only afterwards is a purchase saved whose backend answer never came. Running
 * the WorkManager work spec that the job names must resend it. The test passes when the local
 * store is premium, no unsynced purchase remains and the backend account shows the flatrate.
 */
package com.landanex.dating.chat.payment;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import androidx.work.impl.WorkManagerImpl;

import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HourlyPurchaseCheckTest {

    @After
    public void closeStore() {
        PlayStore.close();
    }

    @Test
    public void hourlyWorkerResendsAPurchaseSavedAfterHomeStarted() throws Exception {
        long me = PlayStore.openWithNewUser("hourly");
        // Home is created (it schedules the check with the system's job scheduler), later a
        // purchase is saved whose backend answer never came
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).create().get();
        JobScheduler scheduler = home.getSystemService(JobScheduler.class);
        // Home schedules the job after create returns, so the test polls until a pending job
        // exists rather than reading the list at once.
        TestSession.await(() -> !scheduler.getAllPendingJobs().isEmpty());
        // Only the first pending job is used. Its extras carry the WorkManager work spec id that
        // is started by hand below.
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        // The purchase is saved after scheduling, so only the worker can send it, not Home's own
        // start.
        PlayStore.savedUnsyncedPurchase("1m_renew_v4.6", "hourly-month");

        // the hour is up: the system starts the job, and WorkManager runs the worker it names
        WorkManagerImpl.getInstance(home).startWork(job.getExtras().getString("EXTRA_WORK_SPEC_ID"));
        TestSession.await(PlayStore::isPremium);
        // An empty unsynced list shows the worker stored the backend's answer, not just sent the
        // purchase.
        assertFalse(PlayStore.hasUnsyncedPurchases());
        assertTrue(PlayStore.backendAccount(me).contains("\"flatrate\":{\"flatrate\":1"));
    }
}
