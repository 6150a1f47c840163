// Stands in for ironSource's IntegrationHelper: reports the (stand-in) integration in the log.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public final class IntegrationHelper {

    private IntegrationHelper() {
    }

    public static void validateIntegration(Activity activity) {
        // Only logs, while the SDK checks the adapters and manifest entries.
        Log.i("IntegrationHelper", "ironSource stand-in: no ad networks are integrated, no ads will be served");
    }
}
