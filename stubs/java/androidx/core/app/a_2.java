// Stands in for androidx.core.app.ActivityCompat (core 1.1.0) under its shrunk name.
package androidx.core.app;

import android.app.Activity;

public final class a_2 {

    private a_2() {
    }

    /** finishAfterTransition */
    public static void b(Activity activity) {
        ActivityCompat.finishAfterTransition(activity);
    }
}
