/*
 * Asks the server whether a chat thread is still valid. A returned thread is merged locally
 * through saveThread; otherwise the thread's local messages are marked deleted.
 */
package com.landanex.dating.chat.r.recovery;

import android.content.Context;

import com.landanex.dating.chat.dao.IWChatMessageDaoWrapper;
import com.landanex.dating.chat.models.chat.IWMessageCheckForValidThreadModel;
import com.landanex.dating.chat.paging.ApiClient;

public class CheckThreadRequest extends ThreadSyncRequest {


    private long threadId;

    public CheckThreadRequest(Context context, long threadId) {
        super(context);
        this.threadId = threadId;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        // Ids of zero or below are skipped, so no request is made and nothing changes locally.
        if( threadId > 0) {
            apiClient.checkThreadValid(threadId, (IWMessageCheckForValidThreadModel thread) -> {
                if (thread.getThread() != null) {
                    saveThread(thread.getThread());
                } else {
                    IWChatMessageDaoWrapper.getInstance().markThreadDeleted(threadId);
                }
            }, createDefaultCallback());
        }
    }
}
