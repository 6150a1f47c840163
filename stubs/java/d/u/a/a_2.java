// Stands in for com.squareup.leakcanary.LeakCanary (leakcanary-android-no-op 1.6.3, the release build's
// LeakCanary) under its shrunk name.
package d.u.a;

import android.content.Context;

import com.squareup.leakcanary.LeakCanary;

public final class a_2 {

    private a_2() {
    }

    /** isInAnalyzerProcess */
    public static boolean a(Context context) {
        return LeakCanary.isInAnalyzerProcess(context);
    }
}
