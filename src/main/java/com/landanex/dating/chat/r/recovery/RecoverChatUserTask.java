/*
 * Asks the server whether a stored chat thread still exists and, if it does, refreshes that
 * thread's chat user and posts a ChatUserState. The thread comes from the constructor. execute
 * sends a validity request, updates and saves the user from the returned thread, and posts the
 * user together with the thread's replied and crush flags.
 */
package com.landanex.dating.chat.r.recovery;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.events2.ChatUserState;
import com.landanex.dating.chat.models.chat.IWMessageRecoverAllThreads;
import com.landanex.dating.chat.paging.ApiClient;
import de.greenrobot.event.EventBus;

public class RecoverChatUserTask extends AuthenticatedApiJob {
    private IWChatThread iwChatThread;

    @Override
    protected void execute(ApiClient service) {
        // A thread id of zero or below sends no request and posts nothing.
        if (iwChatThread.getThreadId().intValue() > 0) {
            service.checkThreadValid(iwChatThread.getThreadId().intValue(), response -> {
                IWMessageRecoverAllThreads.IWMessageThreadsData thread = response.getThread();

                // A null thread in the response also ends the task without an event.
                if (thread != null) {
                    try {
                        boolean isCrush = thread.isCrush();
                        boolean isReplied = thread.is_replied();

                        IWChatUser user = IWChatUserDaoWrapper.getInstance().findByUserId(thread.getUser().getUser_id());
                        user = IWChatUserDaoWrapper.getInstance().updateFromEntity(user, thread.getUser(), iwChatThread.getThreadId().intValue());

                        // A null user is not saved but is still posted in the event.
                        if (user != null) IWChatUserDaoWrapper.getInstance().save(user);

                        EventBus.getDefault().post(new ChatUserState(iwChatThread, user, isReplied, isCrush));
                    } catch (Exception e) {
                        // Any failure in the steps above is rethrown with a fixed message, and the
                        // caught exception is not passed along as the cause.
                        throw new IllegalArgumentException("Tried to recover chat user from server but failed");
                    }
                }

            }, createDefaultCallback());
        }
    }

    public RecoverChatUserTask(Context context, IWChatThread t) {
        super(context);
        this.iwChatThread = t;
    }
}
