/*
 * Submits an email together with a password to ApiClient.changeEmailWithPassword and posts a
 * BlockPlaceholder event on the default EventBus when the call succeeds. Errors go to the listener
 * wrapped around the caller's JobErrorCallback.
 */
package com.landanex.dating.chat.r.notification;

import android.content.Context;

import com.landanex.dating.chat.events.BlockPlaceholder;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class ValidateAccountJob extends AuthenticatedApiJob {

    private final String email;
    private final String password;
    private final BaseApiJob.JobErrorCallback callback;

    public ValidateAccountJob(String email, String password, Context context, BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.email = email;
        this.callback = callback;
        this.password = password;
    }

    @Override
    public void execute(ApiClient apiClient) {

        // The success payload is discarded, so the event carries no data about the account.
        apiClient.changeEmailWithPassword(email, password, success -> EventBus.getDefault().post(new BlockPlaceholder()), createCallbackWithListener(callback));
    }
}
