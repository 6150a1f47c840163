/*
 * Drains the started-service queue that Robolectric records for the application and, for each
 * intent whose component class is an IntentService, builds that service and hands it the intent.
 * This makes work the app starts in the background actually run during a test.
 */
package com.landanex.dating.chat.host;

import android.app.IntentService;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Does what Android does with startService and Robolectric leaves out: runs each IntentService the
 * app started (e.g. FetchAddressIntentService, the Geocoder lookup) with its intent.
 */
public final class StartedServices {

    private StartedServices() {
    }

    /** Runs the IntentServices started since the last call; always true, to sit inside an await. */
    @SuppressWarnings("unchecked")
    public static boolean run() {
        Intent intent;
        // Each pass takes one intent off the queue, so a service started by another service is run
        // in the same call. The loop ends only when the queue is empty.
        while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Implicit intents with no component are taken off the queue but never run.
            if (intent.getComponent() == null) {
                continue;
            }
            try {
                Class<?> type = Class.forName(intent.getComponent().getClassName());
                if (IntentService.class.isAssignableFrom(type)) {
                    // Services that are not IntentService subclasses are consumed without being
                    // run.
                    Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent();
                }
            } catch (ClassNotFoundException e) {
                // A component naming a class missing from the test classpath fails the test rather
                // than being skipped.
                throw new AssertionError(e);
            }
        }
        return true;
    }
}
