// Stands in for com.android.volley.VolleyLog (Volley 1.2.1) under its shrunk name: a(flag) sets DEBUG.
package d.m.g;

import com.android.volley.VolleyLog;

public final class u {

    private u() {
    }

    public static void a(boolean debug) {
        VolleyLog.DEBUG = debug;
    }
}
