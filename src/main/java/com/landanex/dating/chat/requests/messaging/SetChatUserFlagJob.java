/*
 * Calls ApiClient.blockUser and, once the server accepts, sets the blocked flag on the locally
 * stored IWChatUser and saves it before posting a TimeHolder with the user id. It is the
 * counterpart of UnsetChatUserFlagJob, which clears the same flag.
 */
package com.landanex.dating.chat.requests.messaging;

import android.content.Context;

import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.o.time.TimeHolder;

import de.greenrobot.event.EventBus;

public class SetChatUserFlagJob extends AuthenticatedApiJob {

    private final long userId;

    public SetChatUserFlagJob(long userId, Context context) {
        super(context);
        this.userId = userId;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.blockUser(userId, success -> {
            IWChatUser chatUser = IWChatUserDaoWrapper.getInstance().findByUserId(userId);
            // Without a local record nothing is saved, but the event still fires.
            if (chatUser != null) {
                chatUser.setIsBlocked(true);
                IWChatUserDaoWrapper.getInstance().save(chatUser);
            }

            EventBus.getDefault().post(new TimeHolder(userId));
        }, createDefaultCallback());
    }
}
