/*
 * Calls ApiClient.forgetPassword for the stored email and posts a FinalBlockMarker on the default
 * EventBus when the call succeeds.
 */
package com.landanex.dating.chat.r.notification;

import android.content.Context;

import com.landanex.dating.chat.events.FinalBlockMarker;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.app.requests.ErrorHandlingRequest;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class FetchUserDetailJob extends ErrorHandlingRequest {

    private final String email;
    private final BaseApiJob.JobErrorCallback callback;

    public FetchUserDetailJob(String email, Context context, BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.email = email;
        this.callback = callback;
    }

    @Override
    public void execute(ApiClient apiClient) {

        // This job is built on ErrorHandlingRequest, so it wires failures with createErrorListener
        // rather than the createCallbackWithListener that the authenticated jobs use.
        apiClient.forgetPassword(email, success -> EventBus.getDefault().post(new FinalBlockMarker()), createErrorListener(callback));
    }
}
