// Stand-in for the Facebook Android SDK's com.facebook.FacebookSdk: initialising contacts no server.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        // Only keeps the application context; the real SDK also loads its settings, such as the
        // app ID, from the manifest.
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }
}
