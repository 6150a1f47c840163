/*
 * Receives only a successful Facebook login result, which FacebookUtils.DefaultFacebookCallback
 * forwards.
 */
package com.landanex.dating.chat.facebook;

import com.facebook.login.LoginResult;

public interface FacebookLoginSuccessCallback {
    void onSuccess(LoginResult loginResult);
}
