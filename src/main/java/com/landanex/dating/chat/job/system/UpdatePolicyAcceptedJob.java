/*
 * Sends the policy acceptance to the server and reports the outcome as a RateMeFlag event. On
 * success the flag is the response's isSuccess value; on failure it is false, and the throwable is
 * then also passed to createDefaultCallback().a.
 */
package com.landanex.dating.chat.job.system;

import android.content.Context;

import com.landanex.dating.chat.o.ratemedialog.RateMeFlag;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class UpdatePolicyAcceptedJob extends AuthenticatedApiJob {
    public UpdatePolicyAcceptedJob(Context context) {
        super(context);
    }

    @Override
    protected void execute(ApiClient client) {
        client.acceptPolicy(iwApiSuccess -> EventBus.getDefault().post(new RateMeFlag(iwApiSuccess.isSuccess())), throwable -> {
                    EventBus.getDefault().post(new RateMeFlag(false));
                    createDefaultCallback().a(throwable);
                }
        );
    }
}
