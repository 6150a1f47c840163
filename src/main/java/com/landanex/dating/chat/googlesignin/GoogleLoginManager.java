/*
 * Wraps Google Sign-In for the app as a process-wide singleton. getClient builds one
 * GoogleSignInClient on first use and caches it. Its options ask for an ID token for the
 * configured web client, plus the account id and email. signOut2 and revokeAccess2 reuse that
 * client, and getSignInAccountFromIntent turns the sign-in result intent into an account or null.
 */
package com.landanex.dating.chat.googlesignin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.landanex.dating.chat.R;

import d.s.a.f_2;

public class GoogleLoginManager {

    private static volatile GoogleLoginManager instance;

    private Context context;
    private GoogleSignInClient client;

    private GoogleLoginManager(Context context) {
        // Only the application context is kept, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The context argument is used only by the first call; later calls return the existing
     * instance and ignore it.
     */
    public static GoogleLoginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GoogleLoginManager.class) {
                if (instance == null) {
                    instance = new GoogleLoginManager(context);
                }
            }
        }
        return instance;
    }

    private GoogleSignInOptions buildSignInOptions() {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestId()
                .requestEmail()
                .build();
    }

    public void signOut2() {
        GoogleSignInClient client = getClient();
        // The completion callback runs whatever the outcome, and on failure the failure callback
        // runs as well.
        client.signOut()
                .addOnCompleteListener(task -> f_2.a("signOut google account success"))
                .addOnFailureListener(e -> f_2.b("signOut google account fail"));
    }

    public void revokeAccess2() {
        GoogleSignInClient client = getClient();
        // Same callback pattern as signOut2: the completion callback runs on any outcome, and the
        // failure callback is added on failure.
        client.revokeAccess()
                .addOnCompleteListener(task -> f_2.a("revokeToken google account success"))
                .addOnFailureListener(e -> f_2.b("revokeToken google account fail"));

    }

    /**
     * Built on first use and then reused, so buildSignInOptions is read once per instance.
     */
    public GoogleSignInClient getClient() {
        if (client == null) {
            client = GoogleSignIn.getClient(context, buildSignInOptions());
        }
        return client;
    }

    public GoogleSignInAccount getSignInAccountFromIntent(Intent data) {
        GoogleSignInAccount result = null;

        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

        try {
            // getResult rethrows the task's ApiException when sign-in failed; that case returns
            // null, so callers must check for it.
            result = task.getResult(ApiException.class);
        } catch (ApiException e) {
            f_2.b("GoogleLoginManager google sign in error code e :" + e.getStatusCode());
        }

        return result;
    }
}
