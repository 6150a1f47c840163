/*
 * Single gate for SDK logging: each call asks MobileBeat whether the behavior is enabled and, if
 * it is, writes at debug level under the tag prefixed with "MobileBeat:".
 */
package beats.mobilebeat.internal;

import android.util.Log;

import beats.mobilebeat.LoggingBehavior;
import beats.mobilebeat.MobileBeat;

/**
 * Writes SDK messages to the Android log when their behavior is enabled (debug mode on).
 */
public final class Logger {
    private Logger() {
    }

    public static void log(LoggingBehavior behavior, String tag, String message) {
        if (MobileBeat.isLoggingBehaviorEnabled(behavior)) {
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // Log.d.
            Log.d("MobileBeat:" + tag, String.valueOf(message));
        }
    }
}
