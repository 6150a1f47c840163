/*
 * An AsyncTask base that runs runInBackground on a worker thread and passes the result to onResult
 * on the main thread. The result is delivered only while the activity given at construction is
 * still reachable and not finishing; otherwise it is dropped. The activity is held through a
 * WeakReference so the pending task does not keep it from being collected. executeSerial and
 * executeParallel choose AsyncTask's serial queue or its thread pool.
 */
package com.landanex.dating.chat.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;

import java.lang.ref.WeakReference;

public abstract class WeakActivityTask<T> extends AsyncTask<Void, Void, T> {

    /**
     * get() returns null once the activity has been collected, so subclasses reading this field
     * must check for null.
     */
    protected WeakReference<Activity> activityRef;

    public WeakActivityTask(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    private boolean isActivityAlive() {
        Activity activity = activityRef.get();
        return activity != null && !activity.isFinishing();
    }

    @Override
    protected final T doInBackground(Void... params) {
        return runInBackground();
    }

    protected abstract T runInBackground();

    public void executeSerial() {
        // From API 11 this uses the shared serial executor, so tasks run one at a time; older
        // versions use execute(). As with any AsyncTask, an instance can execute only once.
        if (Build.VERSION.SDK_INT >= 11) {
            executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } else {
            execute();
        }
    }

    @Override
    protected void onPostExecute(T t) {
        // Skipped when the activity is gone or finishing, so onResult can touch the activity's UI.
        if (isActivityAlive()) {
            onResult(t);
        }
    }

    public void executeParallel() {
        // The thread pool lets this task run concurrently with others.
        if (Build.VERSION.SDK_INT >= 11) {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            execute();
        }
    }

    protected abstract void onResult(T t);
}
