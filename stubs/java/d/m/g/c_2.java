// Stands in for com.android.volley.DefaultRetryPolicy (Volley 1.2.1) under its shrunk name.
package d.m.g;

import com.android.volley.DefaultRetryPolicy;

/**
 * Lacks DefaultRetryPolicy's no-argument constructor.
 */
public class c_2 extends DefaultRetryPolicy {

    public c_2(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
