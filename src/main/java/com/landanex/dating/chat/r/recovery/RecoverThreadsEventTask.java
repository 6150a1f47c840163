/*
 * Downloads a page of chat threads but stores only their users, then signals completion with a
 * FlagHolder on the default EventBus. Each user is looked up by id, updated from the server entity
 * together with the thread id, and saved. The threads themselves are not written.
 */
package com.landanex.dating.chat.r.recovery;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.events2.FlagHolder;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.models.chat.IWMessageRecoverAllThreads;
import com.landanex.dating.chat.paging.ApiClient;

import java.util.List;
import de.greenrobot.event.EventBus;

public class RecoverThreadsEventTask extends AuthenticatedApiJob {
    private final int limit;
    private final int offset;

    public RecoverThreadsEventTask(Context context, final int limit, final int offset) {
        super(context);
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public void execute(ApiClient service) {
        service.getMessageThreads(limit, offset, threads -> {
            List<IWMessageRecoverAllThreads.IWMessageThreadsData> response = threads.getThreads();

            // With a null list nothing is saved and no FlagHolder is posted, so subscribers
            // receive no signal.
            if (response != null) {
                IWChatUserDaoWrapper usersWrapper = IWChatUserDaoWrapper.getInstance();

                IWChatUser user;

                for (IWMessageRecoverAllThreads.IWMessageThreadsData data : response) {
                    UsersEntity usersEntity = data.getUser();
                    user = usersWrapper.findByUserId(usersEntity.getUser_id());
                    user = usersWrapper.updateFromEntity(user, usersEntity, data.getId());
                    usersWrapper.save(user);
                }

                // Posted once, after all users are saved; a request error instead makes the error
                // lambda post FlagHolder(false).
                EventBus.getDefault().post(new FlagHolder(true));
            }

        }, error -> EventBus.getDefault().post(new FlagHolder(false)));
    }
}
