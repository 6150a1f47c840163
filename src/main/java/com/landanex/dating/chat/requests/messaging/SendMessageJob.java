/*
 * Submits a user id, an integer type and a message text through ApiClient.reportUser, then posts a
 * TimeStub carrying the user id on success. The type and message are forwarded as given, and
 * errors use the base class's default callback.
 */
package com.landanex.dating.chat.requests.messaging;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.o.time.TimeStub;

import de.greenrobot.event.EventBus;

public class SendMessageJob extends AuthenticatedApiJob {

    private final long userId;
    private final int type;
    private final String message;

    public SendMessageJob(long userId, int type, String message, Context context) {
        super(context);
        this.userId = userId;
        this.message = message;
        this.type = type;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.reportUser(userId, type, message,
                success -> EventBus.getDefault().post(new TimeStub(userId)), createDefaultCallback());
    }
}
