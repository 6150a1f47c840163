/*
 * Records a login without using the API client: l sends a tracking event chosen by login type,
 * stores a first-registration timestamp for the user if none exists yet, and saves the user's
 * email in shared preferences.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.tracking.TrackingParams;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.SharedPrefs;

import d.f.a.a.o_2;

import java.util.Map;

public class LoginRequest extends ContextJob {
    private String email;
    private long userId;
    private String token;
    private int loginType;

    public LoginRequest(int loginType, String token, long userId, String email, Context context) {
        super(new o_2(100), context);
        this.loginType = loginType;
        this.token = token;
        this.email = email;
        this.userId = userId;
    }

    @Override
    public void l() {
        Map<String, String> map = TrackingParams.loginParams(token, userId);
        // Type 2 tracks a Facebook login and type 1 a Google login. Any other value falls back to
        // a plain login track. All three use the same token and user id params.
        if (2 == loginType) {
            IWApplication.getInstance().getHttpClientFactory().trackEventWithParameters(EventTrackCode.LOGIN_WITH_FACEBOOK, map);

        } else if (1 == loginType) {
            IWApplication.getInstance().getHttpClientFactory().trackEventWithParameters(EventTrackCode.LOGIN_WITH_GOOGLE, map);
        } else {
            IWApplication.getInstance().getHttpClientFactory().trackLogin(map);
        }
        // remember the first registration day only once per user
        long dayMillis = SharedPrefs.getLong(context, "RATE_REGISTRATION_DAY" + userId, -1L);
        // The key includes the user id, so each user has a separate value. A stored -1 means no
        // value yet, and only then is the current server time written, so later logins leave it
        // unchanged.
        if (-1L == dayMillis) {
            SharedPrefs.put(context, "RATE_REGISTRATION_DAY" + userId, DateUtils.currentServerTimeMillis());
        }
        // Unlike the registration day, the email is overwritten on every login.
        SharedPrefs.put(context, "USER_EMAIL_ADDRESS", email);
    }

}
