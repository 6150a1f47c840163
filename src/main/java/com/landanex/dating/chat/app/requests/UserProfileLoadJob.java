/*
 * Signs in through the API's loginWithFacebook call with the given profile ID. It saves the
 * returned profile when the profile has an account and passes the result to the success listener.
 * Failures use createErrorListener with useMultipleErrors false and reach the caller's error
 * listener with the error object.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.request.callback.ResultCallback;
import com.landanex.dating.chat.request.callback.SuccessCallback;

public class UserProfileLoadJob extends ErrorHandlingRequest {
    private final ResultCallback errorListener;

    private final String profileId;
    private final SuccessCallback successListener;

    public <T>UserProfileLoadJob(String profileId, SuccessCallback<T> successListener, ResultCallback errorListener, Context context){
        super(context);
        this.profileId = profileId;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.loginWithFacebook(profileId, myProfile -> {

            // Saving is skipped for a null profile or one without an account, but the success
            // listener is still called with whatever came back, including null.
            if (myProfile != null && myProfile.getAccount() != null){
                myProfile.saveObject(myProfile);
            }

            if (successListener != null){
                successListener.onSuccess(myProfile);
            }

        }, createErrorListener(false, error -> {
            if (errorListener != null){
                errorListener.accept(error);
            }
        }));

    }

}
