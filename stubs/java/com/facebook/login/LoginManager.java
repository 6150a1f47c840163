// Stand-in for the Facebook Android SDK's com.facebook.login.LoginManager. Logging in starts an
// activity for result (ACTION_LOGIN, request code LOGIN_REQUEST_CODE) that nothing here answers; only
// a test answers it, with RESULT_OK and EXTRA_ACCESS_TOKEN (success), RESULT_OK and EXTRA_ERROR
// (error) or RESULT_CANCELED (cancel). The host passes the result to its CallbackManager.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.login.STAND_IN_LOGIN";
    public static final int LOGIN_REQUEST_CODE = 64206;
    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.login.ACCESS_TOKEN";
    public static final String EXTRA_USER_ID = "com.facebook.login.USER_ID";
    public static final String EXTRA_ERROR = "com.facebook.login.ERROR";
    public static final String EXTRA_PERMISSIONS = "com.facebook.login.PERMISSIONS";

    private static volatile LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(loginIntent(permissions), LOGIN_REQUEST_CODE);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(loginIntent(permissions), LOGIN_REQUEST_CODE);
    }

    private static Intent loginIntent(Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        if (permissions != null) {
            intent.putExtra(EXTRA_PERMISSIONS, permissions.toArray(new String[0]));
        }
        return intent;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /**
     * A CallbackManager that is not a CallbackManager.Impl fails here with a ClassCastException,
     * where the SDK throws a FacebookException.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).registerHandler(LOGIN_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
                String token = data != null ? data.getStringExtra(EXTRA_ACCESS_TOKEN) : null;
                if (resultCode == Activity.RESULT_OK && error != null) {
                    callback.onError(new FacebookAuthorizationException(error));
                } else if (resultCode == Activity.RESULT_OK && token != null) {
                    AccessToken accessToken = new AccessToken(token, null, data.getStringExtra(EXTRA_USER_ID));
                    AccessToken.setCurrentAccessToken(accessToken);
                    Set<String> granted = new HashSet<>();
                    String[] permissions = data.getStringArrayExtra(EXTRA_PERMISSIONS);
                    if (permissions != null) {
                        for (String permission : permissions) {
                            granted.add(permission);
                        }
                    }
                    // Granted permissions are whatever the result intent lists and denied ones are
                    // always empty; the SDK lists requested permissions that were not granted as
                    // denied.
                    callback.onSuccess(new LoginResult(accessToken, granted, new HashSet<String>()));
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
