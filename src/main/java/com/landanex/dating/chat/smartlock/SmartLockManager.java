/*
 * Uses the Play services Credentials API to read, save and delete stored username and password
 * credentials, and to build an account hint picker. One shared instance, built from the
 * application context, holds the client and a password-login request created in init. Results
 * reach callers through RequestCallback and SaveCallback, and a resolvable failure is handed back
 * for the caller to start. deleteCredential acts only on a credential passed in earlier through
 * setCredential.
 */
package com.landanex.dating.chat.smartlock;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

import d.s.a.f_2;

public class SmartLockManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile SmartLockManager instance;

    private CredentialsClient client;

    private CredentialRequest request;

    private Credential credential;

    private SmartLockManager(final Context context) {
        // Using the application context keeps the shared instance from holding on to an Activity.
        // Only the context passed to the first getInstance call is ever used.
        init(context.getApplicationContext());
    }

    public static SmartLockManager getInstance(final Context context) {
        if (instance == null) {
            synchronized (SmartLockManager.class) {
                if (instance == null) {
                    instance = new SmartLockManager(context);
                }
            }
        }
        return instance;
    }

    private void init(final Context context) {
        CredentialsOptions options = new CredentialsOptions.Builder()
                .forceEnableSaveDialog()
                .build();

        client = Credentials.getClient(context, options);
        // The request asks only for password credentials. It is built once and reused by every
        // requestCredentials call.
        request = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();
    }

    /**
     * 获取自动填充的用户名信息
     */
    public void requestCredentials(final RequestCallback callback) {
        Task<CredentialRequestResponse> task = client.request(request);
        if (task != null) {
            // The listener runs when the task completes. A successful task with a null result
            // produces no callback.
            task.addOnCompleteListener(task1 -> {
                f_2.c("SmartLockManagertask " + task1.isSuccessful());
                if (task1.isSuccessful()) {
                    if (task1.getResult() != null) {
                        callback.onCredentialRetrieved(task1.getResult().getCredential());
                    }
                } else {
                    // ResolvableApiException is a subclass of ApiException, so it is tested first;
                    // otherwise it could be handled as a plain ApiException. Failures that are
                    // neither resolvable nor SIGN_IN_REQUIRED reach no callback method.
                    Exception e = task1.getException();
                    f_2.c("SmartLockManagerUnsuccessful credential request." + e);
                    if (e instanceof ResolvableApiException) {
                        ResolvableApiException rae = (ResolvableApiException) e;
                        callback.onResolutionRequired(rae);
                    } else if ((e instanceof ApiException) && (CommonStatusCodes.SIGN_IN_REQUIRED == ((ApiException) e).getStatusCode())) {
                        // No automatic sign in available.
                        callback.onCredentialsUnavailable();
                    }
                }
            });
        }
    }

    public PendingIntent getHintIntent() {
        // The picker shows a cancel button, offers email identifiers, and lists accounts of the
        // two IdentityProviders types set below.
        HintRequest hintRequest = new HintRequest.Builder()
                .setHintPickerConfig(new CredentialPickerConfig.Builder()
                        .setShowCancelButton(true)
                        .build())
                .setEmailAddressIdentifierSupported(true)
                .setAccountTypes(IdentityProviders.GOOGLE, IdentityProviders.FACEBOOK)
                .build();
        // The caller must start the returned PendingIntent itself, for example with
        // startIntentSenderForResult, and read the chosen hint from the result.
        return client.getHintPickerIntent(hintRequest);
    }


    /**
     * Stores the credential that deleteCredential removes; requestCredentials does not set it.
     */
    public void setCredential(Credential credential) {
        this.credential = credential;
    }

    /**
     * 缓存密码
     */
    public void saveCredential(final String username, final String password, final SaveCallback callback) {
        // The username becomes the credential id. The save runs even when callback is null, just
        // without a completion listener.
        final Credential credential = new Credential.Builder(username)
                .setPassword(password)
                .build();

        Task<Void> task = client.save(credential);
        if (callback != null) {
            task.addOnCompleteListener(task1 -> {
                if (task1.isSuccessful()) {
                    f_2.c("SmartLockManagercredential saved Successfully");
                    callback.onSuccess();
                } else {
                    Exception e = task1.getException();
                    if (e instanceof ResolvableApiException) {
                        // The exception is passed to the caller so it can start the resolution.
                        ResolvableApiException rae = (ResolvableApiException) e;
                        f_2.c("SmartLockManagercredential rae: " + e);
                        callback.onResolutionRequired(rae);
                    } else {
                        // Request has no resolution.
                        f_2.c("SmartLockManagercredential save failed");
                        // A failure with no resolution is also reported as onSuccess, so the
                        // caller proceeds as it would after a successful save.
                        callback.onSuccess();
                    }
                }
            });
        }
    }

    /**
     * 删除密码
     */
    public void deleteCredential() {
        // Nothing happens until setCredential has supplied a credential.
        if (client == null || credential == null) {
            return;
        }
        Task<Void> task = client.delete(credential);
        if (task != null) {
            // The listener runs on completion whether or not the delete succeeded, and the
            // credential field is kept afterwards.
            task.addOnCompleteListener(task1 -> {
                f_2.c("SmartLockManagerDelete Credential Successful");
            });
        }
    }

    /**
     * Receives the result of saveCredential. onSuccess follows either a save or an unresolvable
     * failure, and onResolutionRequired follows a failure the caller can resolve.
     */
    public interface SaveCallback {
        void onResolutionRequired(ResolvableApiException e);

        void onSuccess();
    }

    /**
     * Receives the result of requestCredentials. At most one method is called per request, and
     * none is called for a null result or an unhandled failure.
     */
    public interface RequestCallback {
        void onCredentialsUnavailable();

        void onCredentialRetrieved(Credential credential);

        void onResolutionRequired(ResolvableApiException e);
    }
}
