/*
 * Asks the API to validate the email identified by targetId. On success it posts an
 * EmailValidatedEvent carrying the same targetId, so subscribers can match it to their request.
 * Failures go to the caller's JobErrorCallback through createErrorListener.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.events.EmailValidatedEvent;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class UserActionJob extends ErrorHandlingRequest{

    private final String targetId;
    private final BaseApiJob.JobErrorCallback errorListener;

    public UserActionJob(String targetId, Context context, BaseApiJob.JobErrorCallback errorListener){
        super(context);
        this.targetId = targetId;
        this.errorListener = errorListener;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.validateEmail(targetId, response -> EventBus.getDefault().post(new EmailValidatedEvent(targetId)), createErrorListener(errorListener));
    }
}
