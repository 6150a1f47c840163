/*
 * Unlocks a chat thread with a user, creates the matching local thread, and links the user and the
 * pending message to it. The success callback runs its steps in a fixed order: save the new
 * thread, store its id on the user and save the user, set the thread id on the message, work out
 * the unlock type, post a MessageItem, then write the returned conversation credits to the stored
 * profile and to IWUnlockThread. Errors reach the caller's JobErrorCallback.
 */
package com.landanex.dating.chat.r.recovery;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.dao.IWChatMessage;
import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.events2.MessageItem;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.chat.IWMessageRecoverAllThreads;
import com.landanex.dating.chat.models.chat.IWUnlockThread;
import com.landanex.dating.chat.paging.ApiClient;
import de.greenrobot.event.EventBus;

public class RecoverThreadTask extends AuthenticatedApiJob {
    private IWChatMessage message;
    private IWChatUser user;
    private BaseApiJob.JobErrorCallback callback;
    /**
     * Passed unchanged into the MessageItem.
     */
    private boolean showNotification;

    public RecoverThreadTask(Context context, IWChatUser user, IWChatMessage message, boolean showNotification, final BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.user = user;
        this.message = message;

        this.showNotification = showNotification;
        this.callback = callback;
    }

    @Override
    public void execute(ApiClient service) {

        // The request is keyed by the other user's id, converted to an int.
        service.unlockThread(user.getUserId().intValue(), model -> {

            IWMessageRecoverAllThreads.IWMessageThreadsData thread = model.getMessageThreadsData();

            // A new thread object with a single-space preview and zero unread and message counts;
            // its created date is the server's updated_at value.
            IWChatThread iwChatThread = new IWChatThread();
            iwChatThread.setThreadId(thread.getId());
            iwChatThread.setPreview(" ");
            iwChatThread.setDeleted(false);
            iwChatThread.setUnreadMshNum(0);
            iwChatThread.setCreatedDate(thread.getUpdated_at());
            iwChatThread.setThisUserId(IWAccessToken.getMyUserId());
            iwChatThread.setMessageCount(0);

            // Saved before the user and the message take its id, so both point at a stored thread.
            IWChatThreadDaoWrapper.getInstance().save(iwChatThread);

            user.setChatThreadId(iwChatThread.getThreadId());

            IWChatUserDaoWrapper.getInstance().save(user);

            message.setThreadId(iwChatThread.getThreadId());

            int localUnlockType = 0;
            if (model.getThread().isCrush()) {
                // its a crush conversation. set unlock type to crush before passing
                localUnlockType = 3;
            } else {
                // A thread that is not a crush keeps the unlock type the server reports.
                localUnlockType = model.getThread().getUnlockType();
            }

            // The same credit count goes into the event and into both stores, which keeps them
            // equal.
            int amount = model.getConvo_credits();
            final long users = IWAccessToken.getMyUserId();
            // Computed for the signed-in user id, the same id used later when saving credits.
            boolean isFree = model.isFreeConversation(users);

            EventBus.getDefault().post(new MessageItem(message, iwChatThread, amount, isFree, localUnlockType, showNotification));


            IWMyProfile profile = (IWMyProfile) new IWMyProfile().getObject();
            profile.getAccount().setConvo_credits(amount);
            profile.saveObject(profile);

            IWUnlockThread.saveConversationCredits(users, amount);
        }, createCallbackWithListener(callback));
    }
}
