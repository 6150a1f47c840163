/*
 * Wraps the Facebook SDK LoginManager to start a read-permission login from an Activity or
 * Fragment, read the current token and register login callbacks. Each registerFacebookCallback
 * call creates and returns a new CallbackManager. The caller has to keep that manager and feed
 * activity results into it, or the registered callback is never called. DefaultFacebookCallback
 * passes a message to f_2 for each outcome and forwards only successes.
 */
package com.landanex.dating.chat.facebook;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.landanex.dating.chat.FacebookPermissions;

import d.s.a.f_2;

public final class FacebookUtils {

    private FacebookUtils() {
    }

    /**
     * Both overloads request FacebookPermissions.READ_PERMISSIONS. The result arrives through a
     * callback registered with registerFacebookCallback.
     */
    public static void facebookLogin(Activity activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, FacebookPermissions.READ_PERMISSIONS);
    }

    public static void facebookLogin(Fragment fragment) {
        LoginManager.getInstance().logInWithReadPermissions(fragment, FacebookPermissions.READ_PERMISSIONS);
    }

    /**
     * Returns the token string, or null when the SDK has no current access token.
     */
    public static String getFacebookAccessToken() {
        return AccessToken.getCurrentAccessToken() != null ? AccessToken.getCurrentAccessToken().getToken() : null;
    }

    /**
     * Registers the given callback as is, so it receives cancel and error as well as success.
     */
    public static CallbackManager registerFacebookCallback(FacebookCallback<LoginResult> callback) {
        CallbackManager callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, callback);
        return callbackManager;
    }

    /**
     * Wraps a success-only callback in DefaultFacebookCallback, so cancel and error never reach
     * it.
     */
    public static CallbackManager registerFacebookCallback(FacebookLoginSuccessCallback callback) {
        CallbackManager callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new DefaultFacebookCallback(callback));
        return callbackManager;
    }

    public static class DefaultFacebookCallback implements FacebookCallback<LoginResult> {
        private FacebookLoginSuccessCallback successCallback;

        public DefaultFacebookCallback(FacebookLoginSuccessCallback successCallback) {
            this.successCallback = successCallback;
        }

        /**
         * Without a success callback, onSuccess only calls f_2.a.
         */
        public DefaultFacebookCallback() {
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            f_2.a("facebook login success. ");
            // The null check lets the no-argument constructor be used safely.
            if (successCallback != null) {
                successCallback.onSuccess(loginResult);
            }
        }

        @Override
        public void onCancel() {
            f_2.a("facebook login cancel. ");
        }

        @Override
        public void onError(FacebookException error) {
            // An error with no message skips f_2.b, but its stack trace is still printed below.
            if (!TextUtils.isEmpty(error.getMessage())) {
                f_2.b("facebook login error : " + error.getMessage());
            }
            if (error != null) {
                error.printStackTrace();
            }
        }
    }
}
