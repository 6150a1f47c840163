/*
 * Base for thread jobs that merge a server thread into local storage. saveThread looks up the
 * local thread by id, or creates one for the current user when it is absent. It overwrites the
 * reply flag, last message, preview, dates and deleted state from the server data, and refreshes
 * the thread's user record. It saves both and then posts a ChatThreadState with the thread.
 */
package com.landanex.dating.chat.r.recovery;

import android.content.Context;

import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.events2.ChatThreadState;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.models.chat.IWMessageRecoverAllThreads;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;

import de.greenrobot.event.EventBus;

public abstract class ThreadSyncRequest extends AuthenticatedApiJob {

    protected ThreadSyncRequest(Context context) {
        super(context);
    }

    protected void saveThread(IWMessageRecoverAllThreads.IWMessageThreadsData threadData) {
        IWChatThread chatThread = IWChatThreadDaoWrapper.getInstance().findThread(threadData.getId());

        if (null == chatThread) {
            chatThread = new IWChatThread();
            chatThread.setThreadId(threadData.getId());
            chatThread.setThisUserId(IWAccessToken.getMyUserId());
            chatThread.setMessageCount(0);
            // New threads start with a message count of 0 and the server's unread count minus one.
            // Existing threads keep their stored counts.
            chatThread.setUnreadMshNum(threadData.getUnread_msg_num() - 1);
        }

        chatThread.setFlagged(threadData.is_replied());
        chatThread.setLastMessageId(threadData.getLast_message_id());
        chatThread.setLastUserId(threadData.getLast_user_id());

        // image messages get an empty preview text
        if (threadData.getPreview().equals("[Image]")) {
            chatThread.setPreview("");
        } else {
            chatThread.setPreview(threadData.getPreview());
        }

        // Both dates take the server's updated time, so an existing thread's creation date is
        // overwritten as well.
        chatThread.setCreatedDate(threadData.getUpdated_at());
        chatThread.setLastMessageDate(threadData.getUpdated_at());
        chatThread.setDeleted(false);
        UsersEntity user = threadData.getUser();
        IWChatUser chatUser = IWChatUserDaoWrapper.getInstance().findByUserId(user.getUser_id());
        // The looked-up user, possibly null, is passed to updateFromEntity, and its result is what
        // gets saved.
        chatUser = IWChatUserDaoWrapper.getInstance().updateFromEntity(chatUser, user, threadData.getId());
        IWChatUserDaoWrapper.getInstance().save(chatUser);
        IWChatThreadDaoWrapper.getInstance().save(chatThread);
        // The event is posted only after both the user and the thread have been saved.
        EventBus.getDefault().post( new ChatThreadState(chatThread));
    }
}
