/*
 * Asks the API to resend the validator email and posts a ValidatorEmailSentEvent on success.
 * Failures go to the default callback.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.events.ValidatorEmailSentEvent;
import com.landanex.dating.chat.models.IWApiSuccess;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class RefreshRequest extends AuthenticatedApiJob {

    public RefreshRequest(Context context) {
        super(context);
    }

    @Override
    public void execute( ApiClient apiClient) {
        // The success payload is ignored, so the event carries no data.
        apiClient.resendValidatorEmail(( IWApiSuccess apiSuccess) ->  EventBus.getDefault().post( new ValidatorEmailSentEvent()), createDefaultCallback());
    }

}
