/*
 * Asks the API to validate the given user name and, on success, posts a UsernameValidatedEvent
 * with the value that was checked. Failures pass through createErrorListener and then go to the
 * listener with the error object. When the listener is null, the caller gets no error report.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.events.UsernameValidatedEvent;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.request.callback.ResultCallback;

import de.greenrobot.event.EventBus;

public class UserFetchJob extends ErrorHandlingRequest {
    private final ResultCallback errorListener;

    private final String userId;

    public UserFetchJob(String userId, Context context, ResultCallback errorListener){
        super(context);
        this.userId = userId;
        this.errorListener = errorListener;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        apiClient.validateUsername(userId, response -> EventBus.getDefault().post(new UsernameValidatedEvent(userId)), createErrorListener(error -> {
            if (errorListener != null){
                errorListener.accept(error);
            }
        }));

    }

}
