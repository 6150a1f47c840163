/*
 * Registers one set of activity callbacks with the Application. Only the stop callback acts, by
 * handing off to AppEventsTracker.onContextStop. Both methods are synchronized on the class and
 * check the callbacks field, so a repeated start registers nothing extra and a stop without a
 * start does nothing.
 */
package beats.mobilebeat.appevents.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import beats.mobilebeat.appevents.AppEventsTracker;

/**
 * Watches the app's activities: when one stops, the events still queued are stored on disk so
 * none is lost if the process ends; the next flush sends them.
 */
public final class ActivityLifecycleTracker {
    /**
     * Non-null exactly while the callbacks are registered; keeping the instance lets stopTracking
     * unregister that same object.
     */
    private static Application.ActivityLifecycleCallbacks callbacks;

    private ActivityLifecycleTracker() {
    }

    public static synchronized void startTracking(Application application) {
        if (callbacks != null) {
            return;
        }
        callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Fires for every activity that stops, including moves between the app's own
                // screens, so onContextStop can run many times in one session.
                AppEventsTracker.onContextStop();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public static synchronized void stopTracking(Application application) {
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
            // Cleared so a later startTracking registers the callbacks again.
            callbacks = null;
        }
    }
}
