/*
 * Asks the server to remove a blocked-user entry via ApiClient.deleteBlockedUser, then mirrors
 * that locally. It clears the blocked flag on the matching IWChatUser record, saves it, and posts
 * a BlockTimestamp event with the user id.
 */
package com.landanex.dating.chat.r.notification;

import android.content.Context;

import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.events.BlockTimestamp;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class UnsetChatUserFlagJob extends AuthenticatedApiJob {


    private final long userId;

    public UnsetChatUserFlagJob(long userId, Context context) {
        super(context);
        this.userId = userId;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.deleteBlockedUser(userId, success -> {
            IWChatUser chatUser = IWChatUserDaoWrapper.getInstance().findByUserId(userId);
            // A user with no local record is skipped, but the event is still posted, so
            // subscribers are notified either way.
            if (chatUser != null) {
                chatUser.setIsBlocked(false);
                IWChatUserDaoWrapper.getInstance().save(chatUser);
            }

            EventBus.getDefault().post(new BlockTimestamp(userId));
        }, createDefaultCallback());
    }
}
