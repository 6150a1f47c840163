/*
 * Checks a thread with its user on the server. It saves the thread locally when the thread has a
 * last message, and otherwise posts a ChatThreadState telling whether the thread exists.
 */
package com.landanex.dating.chat.r.recovery;

import android.content.Context;

import com.landanex.dating.chat.events2.ChatThreadState;
import com.landanex.dating.chat.models.chat.IWMessageCheckForValidThreadModel;
import com.landanex.dating.chat.models.chat.IWMessageRecoverAllThreads;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class RecoverThreadRequest extends ThreadSyncRequest {

    private final long threadId;


    public RecoverThreadRequest(Context context, long threadId) {
        super(context);
        this.threadId = threadId;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        apiClient.checkThreadWithUser(threadId, (IWMessageCheckForValidThreadModel thread) -> {
            IWMessageRecoverAllThreads.IWMessageThreadsData entry = thread.getThread();
            if (entry != null) {
                // A last message id of 0 skips saving and posts ChatThreadState(true). A missing
                // thread posts ChatThreadState(false).
                if (entry.getLast_message_id() != 0) {
                    // saveThread posts its own ChatThreadState carrying the saved thread.
                    saveThread(thread.getThread());
                } else {
                    EventBus.getDefault().post( new ChatThreadState(true));
                }
            } else {
                EventBus.getDefault().post( new ChatThreadState(false));
            }
        }, createDefaultCallback());
    }
}
