/*
 * Sends registration data through the API client's register call, saves the returned profile when
 * it has an account, and posts a RegistrationEvent. Failures go through the inherited error
 * listener, with the toast shown and the caller's callback attached.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.events.RegistrationEvent;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.IWRegister;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class UpdateProfileRequest extends ErrorHandlingRequest {


    private final JobErrorCallback callback;

    private final IWRegister registration;


    public UpdateProfileRequest(IWRegister registration, Context context, JobErrorCallback callback) {
        super(context);
        this.registration = registration;
        this.callback = callback;
    }

    @Override
    public void execute(ApiClient apiClient) {

        apiClient.register(registration, (IWMyProfile myProfile) -> {
            // The RegistrationEvent below is posted even when the profile or its account is null,
            // so listeners cannot treat it as proof that the profile was saved.
            if (myProfile != null && myProfile.getAccount() != null) {
                myProfile.saveObject(myProfile);
            }
            EventBus.getDefault().post(new RegistrationEvent());
        }, createErrorListener(callback));
    }
}
