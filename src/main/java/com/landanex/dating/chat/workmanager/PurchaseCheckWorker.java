/*
 * WorkManager worker that hands a new PurchaseCheckJob to the application's job manager holder
 * through its a method and then finishes.
 */
package com.landanex.dating.chat.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.jobs.purchase.PurchaseCheckJob;

/**
 * Scheduled hourly by HomeActivity: queues a PurchaseCheckJob, which sends every purchase not yet
 * verified by the server for verification again.
 */
public class PurchaseCheckWorker extends Worker {

    public PurchaseCheckWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        IWApplication.getInstance().getJobManagerHolder().a(new PurchaseCheckJob());
        // Success is reported as soon as the job is handed over, not when it has run, so
        // WorkManager has no reason to retry this work.
        return Result.success();
    }
}
