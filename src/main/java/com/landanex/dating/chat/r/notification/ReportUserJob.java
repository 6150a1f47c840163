/*
 * Calls ApiClient.forgetPassword with the stored email and posts a BlockMarkerBase on success. It
 * makes the same server call as FetchUserDetailJob, but it runs as an AuthenticatedApiJob, posts a
 * different event and wraps errors with createCallbackWithListener.
 */
package com.landanex.dating.chat.r.notification;

import android.content.Context;

import com.landanex.dating.chat.events.BlockMarkerBase;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class ReportUserJob extends AuthenticatedApiJob {

    private final String email;
    private final BaseApiJob.JobErrorCallback callback;

    public ReportUserJob(String email, Context context, BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.email = email;
        this.callback = callback;
    }

    @Override
    public void execute(ApiClient apiClient) {

        apiClient.forgetPassword(email, success -> EventBus.getDefault().post(new BlockMarkerBase()), createCallbackWithListener(callback));
    }
}
