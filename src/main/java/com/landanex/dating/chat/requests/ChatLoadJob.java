/*
 * Performs a bulk sync of message threads. One request fetches the first page of threads. The
 * success handler passes each thread to the inherited `saveThread`, which stores it locally.
 * Errors go to the default inherited callback.
 */
package com.landanex.dating.chat.requests;

import android.content.Context;

import com.landanex.dating.chat.models.chat.IWMessageRecoverAllThreads;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.r.recovery.ThreadSyncRequest;

import java.util.List;

/**
 * Run once per new build from the chat screen: loads my message threads from the server and stores
 * each thread and its user locally, so the local chat data matches the server after an update.
 */
public class ChatLoadJob extends ThreadSyncRequest {

    /**
     * At most 100 threads in one call at offset 0. Threads beyond the first 100 are not loaded by
     * this job.
     */
    private static final int THREAD_LIMIT = 100;

    public ChatLoadJob(Context context) {
        super(context);
    }

    @Override
    protected void execute(ApiClient apiClient) {
        apiClient.getMessageThreads(THREAD_LIMIT, 0, (IWMessageRecoverAllThreads threads) -> {
            List<IWMessageRecoverAllThreads.IWMessageThreadsData> threadsList = threads.getThreads();
            // A null list saves nothing and raises no error.
            if (threadsList != null) {
                for (IWMessageRecoverAllThreads.IWMessageThreadsData thread : threadsList) {
                    saveThread(thread);
                }
            }
        }, createCallback(false));
    }
}
