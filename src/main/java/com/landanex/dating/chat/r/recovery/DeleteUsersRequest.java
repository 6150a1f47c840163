/*
 * Deletes chat threads with the given users on the server. After a confirmed success it marks each
 * user's thread and its messages as deleted locally, and it always posts PositionTimestamp(2) once
 * the call returns.
 */
package com.landanex.dating.chat.r.recovery;

import android.content.Context;

import com.landanex.dating.chat.dao.IWChatMessageDaoWrapper;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.events2.PositionTimestamp;
import com.landanex.dating.chat.models.IWApiSuccess;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;

import de.greenrobot.event.EventBus;

import java.util.HashSet;

public class DeleteUsersRequest extends AuthenticatedApiJob {

    private final HashSet<IWChatUser> users;

    public DeleteUsersRequest(Context context, HashSet<IWChatUser> users) {
        super(context);
        this.users = users;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.deleteThreads(users, (IWApiSuccess apiSuccess) -> {
            if (apiSuccess.isSuccess()) {
                // Local rows change only when the success flag is set. With a false flag the loop
                // is skipped, but the event below is still posted.
                for (IWChatUser user : users) {
                    // The Long thread id is narrowed with intValue for both DAO calls.
                    IWChatThreadDaoWrapper.getInstance().markDeleted(user.getChatThreadId().intValue());
                    IWChatMessageDaoWrapper.getInstance().markThreadDeleted(user.getChatThreadId().intValue());
                }
            }
            EventBus.getDefault().post( new PositionTimestamp(2));
        }, createDefaultCallback());
    }
}
