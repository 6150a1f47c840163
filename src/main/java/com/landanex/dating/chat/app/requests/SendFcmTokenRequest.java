/*
 * Sends a user's push token to the API and, only when the server's success flag is set, records
 * FCM_TOKEN_PROCESSED as true in shared preferences.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.models.IWApiSuccess;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.utils.SharedPrefs;

import d.s.a.f_2;

public class SendFcmTokenRequest extends AuthenticatedApiJob {

    private final long userId;
    private final String token;

    public SendFcmTokenRequest(long userId, String token, Context context) {
        super(context);
        this.userId = userId;
        this.token = token;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.addPushToken(userId, token, (IWApiSuccess apiSuccess) -> {
            // A response with a false flag stores and logs nothing. Call errors go to
            // createCallback(false) instead.
            if (apiSuccess.isSuccess()) {
                SharedPrefs.put(context, "FCM_TOKEN_PROCESSED", true);
                f_2.a("send gcm token 2 server success ! ");
            }
        }, createCallback(false));
    }
}
