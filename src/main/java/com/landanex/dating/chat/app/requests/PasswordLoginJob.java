/*
 * Logs in with a username and password, saves the returned result when it has an account, and
 * hands the result to the success listener. Failures pass through createErrorListener with
 * useMultipleErrors true and then reach the caller's error listener with the error object itself.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.request.callback.ResultCallback;
import com.landanex.dating.chat.request.callback.SuccessCallback;

import d.s.a.f_2;

public class PasswordLoginJob extends ErrorHandlingRequest{
    private final ResultCallback errorListener;
    private final String username;
    private final String password;
    private final SuccessCallback successListener;

    public <T>PasswordLoginJob(String username, String password, SuccessCallback<T> successListener, ResultCallback errorListener, Context context) {
        super(context);
        this.username = username;
        this.password = password;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.login(username, password,
                jsonResult -> {
                    f_2.a("user name and password login success!");
                    // The success listener is still called when the result is null or has no
                    // account; only the save is skipped.
                    if (jsonResult != null && jsonResult.getAccount() != null) {
                        jsonResult.saveObject(jsonResult);
                    }
                    if (successListener != null){
                        successListener.onSuccess(jsonResult);
                    }
                },
                createErrorListener(true, error -> {
                    if (errorListener != null){
                        errorListener.accept(error);
                    }
                }));
    }

}
