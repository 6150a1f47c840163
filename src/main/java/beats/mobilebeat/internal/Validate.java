/*
 * Precondition checks that throw when they fail. A null argument raises a NullPointerException
 * that names it, and use before setup raises MobileBeatNotInitializedException. A missing INTERNET
 * permission raises IllegalStateException, or only logs a warning when shouldThrow is false.
 */
package beats.mobilebeat.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import beats.mobilebeat.MobileBeat;
import beats.mobilebeat.MobileBeatNotInitializedException;

public final class Validate {
    private static final String TAG = Validate.class.getName();

    private Validate() {
    }

    public static void notNull(Object arg, String name) {
        if (arg == null) {
            // The message names the argument; for example, notNull(null, "context") gives
            // "Argument 'context' cannot be null".
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }

    public static void sdkInitialized() {
        // Throws until MobileBeat reports that it is initialized, so this belongs at the top of
        // any entry point that needs setup.
        if (!MobileBeat.isInitialized()) {
            throw new MobileBeatNotInitializedException(
                    "The SDK has not been initialized, make sure to call MobileBeat.sdkInitialize() first.");
        }
    }

    /** The SDK cannot send events without the INTERNET permission. */
    public static void hasInternetPermissions(Context context, boolean shouldThrow) {
        notNull(context, "context");
        // Only an explicit denial reaches the branch below; a granted permission passes without
        // any output.
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_DENIED) {
            if (shouldThrow) {
                throw new IllegalStateException("No internet permissions granted for the app, please add "
                        + "<uses-permission android:name=\"android.permission.INTERNET\" /> to your AndroidManifest.xml.");
            } else {
                Log.w(TAG, "No internet permissions granted for the app.");
            }
        }
    }
}
