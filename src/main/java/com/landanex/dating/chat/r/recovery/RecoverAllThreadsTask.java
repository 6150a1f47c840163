/*
 * Downloads a page of chat threads and merges each one into local storage before handing it to a
 * paged list. For each thread, the matching chat user is looked up, updated from the server entity
 * and saved. The local thread is then found, merged with the recovered data and saved, and a
 * ChatThreadData pairing the two is added to the listener. Afterwards the listener learns whether
 * more pages may exist.
 */
package com.landanex.dating.chat.r.recovery;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.models.chat.ChatThreadData;
import com.landanex.dating.chat.models.chat.IWMessageRecoverAllThreads;
import com.landanex.dating.chat.paging.ApiClient;

import java.util.List;

public class RecoverAllThreadsTask extends AuthenticatedApiJob {
    private final int limit;
    private final int offset;
    private final PagedList<ChatThreadData> listener;
    private final BaseApiJob.JobErrorCallback callback;

    public RecoverAllThreadsTask(Context context, PagedList<ChatThreadData> listener, int limit, int offset, BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.limit = limit;
        this.offset = offset;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void execute(ApiClient service) {
        service.getMessageThreads(limit, offset, threads -> {
            List<IWMessageRecoverAllThreads.IWMessageThreadsData> threadsList = threads.getThreads();

            // A null list means the listener receives no items and no load result at all.
            if (threadsList != null) {

                IWChatUserDaoWrapper usersWrapper = IWChatUserDaoWrapper.getInstance();
                IWChatThreadDaoWrapper threadsWrapper = IWChatThreadDaoWrapper.getInstance();

                IWChatUser user;
                IWChatThread chatThread;

                for (IWMessageRecoverAllThreads.IWMessageThreadsData message : threadsList) {
                    UsersEntity usersEntity = message.getUser();

                    // Lookup, update and save run in this order, so the saved user reflects the
                    // server entity and is tied to this thread id.
                    user = usersWrapper.findByUserId(usersEntity.getUser_id());
                    user = usersWrapper.updateFromEntity(user, usersEntity, message.getId());
                    usersWrapper.save(user);

                    chatThread = threadsWrapper.findThread(message.getId());
                    chatThread = threadsWrapper.mergeFromRecovered(chatThread, message);
                    threadsWrapper.save(chatThread);

                    listener.addItem(new ChatThreadData(chatThread, user));
                }

                // A full page counts as possibly having more. With limit 20, a response of 20
                // threads gives true and 15 threads gives false; a response longer than the limit
                // also gives false.
                listener.setHasMore(limit - threadsList.size() == 0);
                // The second argument is 1 when the limit is exactly 10 and 2 for any other limit.
                listener.onLoadResult(limit - threadsList.size() == 0, (limit == 10 ? 1 : 2));
            }

        }, createCallbackWithListener(false, callback));
    }

}
