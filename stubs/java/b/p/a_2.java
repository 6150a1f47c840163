// Stands in for androidx.multidex.MultiDex (multidex 2.0.1) under its shrunk name.
package b.p;

import android.content.Context;

import androidx.multidex.MultiDex;

public final class a_2 {

    private a_2() {
    }

    /** install */
    public static void d(Context context) {
        MultiDex.install(context);
    }
}
