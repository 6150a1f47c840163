/*
 * Calls ApiClient.reportPhoto for one user id and posts a TimeBase event on the default EventBus
 * when it succeeds. Failures are left to the base job's default callback.
 */
package com.landanex.dating.chat.requests.messaging;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.o.time.TimeBase;

import de.greenrobot.event.EventBus;

public class NotifyChatRefreshJob extends AuthenticatedApiJob {

    private final int userId;

    public NotifyChatRefreshJob(int userId, Context context) {
        super(context);
        this.userId = userId;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.reportPhoto(userId, success -> EventBus.getDefault().post(new TimeBase()), createDefaultCallback());
    }
}
