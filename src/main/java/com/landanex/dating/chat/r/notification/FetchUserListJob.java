/*
 * Sends a minimum and maximum age to ApiClient.updateAgeRange. The caller's listener is handed
 * through unchanged for the success result, and the error callback is wrapped with
 * createCallbackWithListener.
 */
package com.landanex.dating.chat.r.notification;

import android.content.Context;

import com.landanex.dating.chat.models.IWApiSuccess;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;

public class FetchUserListJob extends AuthenticatedApiJob {

    private int minAge;
    private int maxAge;
    private d.m.g.o_2.b_2<IWApiSuccess> listener;
    private BaseApiJob.JobErrorCallback callback;

    public FetchUserListJob(Context context, int minAge, int maxAge, d.m.g.o_2.b_2<IWApiSuccess> listener, BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        // The bounds are forwarded exactly as given, with no ordering or range check in this
        // class, so a pair such as 30 and 25 is sent as is.
        apiClient.updateAgeRange(this.minAge, this.maxAge, this.listener, createCallbackWithListener(this.callback));
    }
}
