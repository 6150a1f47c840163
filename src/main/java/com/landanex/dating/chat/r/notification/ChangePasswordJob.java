/*
 * Sends the old, new and confirmation passwords to ApiClient.changePassword as an authenticated
 * job. On success it posts a BlockStub event on the default EventBus, and failures go to the
 * listener built from the caller's error callback.
 */
package com.landanex.dating.chat.r.notification;

import android.content.Context;

import com.landanex.dating.chat.events.BlockStub;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class ChangePasswordJob extends AuthenticatedApiJob {

    private final String oldPassword;
    private final String newPassword;
    private final String confirmPassword;
    private final BaseApiJob.JobErrorCallback callback;

    public ChangePasswordJob(String oldPassword, String newPassword, String confirmPassword, Context context, BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.callback = callback;
    }

    @Override
    public void execute(ApiClient apiClient) {
        // The success payload is ignored, so subscribers learn only that the call succeeded and
        // get no server detail.
        apiClient.changePassword(oldPassword, newPassword, confirmPassword, success -> EventBus.getDefault().post(new BlockStub()), createCallbackWithListener(callback));
    }
}
