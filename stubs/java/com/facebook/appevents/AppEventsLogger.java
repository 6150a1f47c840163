// Stand-in for the Facebook Android SDK's com.facebook.appevents.AppEventsLogger: events are sent
// nowhere; they are only written to the Android log.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    /**
     * Only logs; the real call also logs an app-activation event and starts session tracking.
     */
    public static void activateApp(Application application) {
        Log.d(TAG, "activateApp");
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d(TAG, "event " + eventName + " " + parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.d(TAG, "purchase " + purchaseAmount + " " + currency + " " + parameters);
    }
}
