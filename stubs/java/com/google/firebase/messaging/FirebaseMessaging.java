// Stands in for Firebase Messaging's FirebaseMessaging: the app's push token, made on this device
// the first time it is asked for and kept in preferences; a new token is handed to the app's
// messaging service (the one declared for MESSAGING_EVENT) through onNewToken.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.UUID;

public final class FirebaseMessaging {

    private static final String PREFS = "com.google.firebase.messaging.standin";
    private static final String KEY_TOKEN = "token";
    private static FirebaseMessaging instance;
    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Task<String> getToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            // The token is a random UUID without dashes, made locally and kept in private
            // preferences, unlike the real library, which gets it from Firebase's servers.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
            deliverNewToken(token);
        }
        return Tasks.forResult(token);
    }

    private void deliverNewToken(String token) {
        Intent query = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        if (services == null || services.isEmpty()) {
            return;
        }
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN);
        // Only the first service that resolves for MESSAGING_EVENT in this package gets the new
        // token.
        intent.setClassName(context.getPackageName(), services.get(0).serviceInfo.name);
        intent.putExtra(FirebaseMessagingService.EXTRA_TOKEN, token);
        context.startService(intent);
    }
}
