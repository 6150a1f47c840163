/*
 * Stateless static helpers: a null-or-empty check for collections and a short label naming a
 * Context.
 */
package beats.mobilebeat.internal;

import android.content.Context;

import java.util.Collection;

public final class Utility {
    private Utility() {
    }

    public static <T> boolean isNullOrEmpty(Collection<T> c) {
        return c == null || c.isEmpty();
    }

    /** Simple class name of the context, "unknown" for the application context. */
    public static String getActivityName(Context context) {
        if (context == null) {
            return "null";
        } else if (context == context.getApplicationContext()) {
            return "unknown";
        } else {
            return context.getClass().getSimpleName();
        }
    }
}
