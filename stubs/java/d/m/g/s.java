// Stands in for com.android.volley.TimeoutError (Volley 1.2.1) under its shrunk name.
package d.m.g;

import com.android.volley.VolleyError;

/**
 * Extends t, not TimeoutError, so instanceof TimeoutError is false.
 */
public class s extends t {

    public s() {
    }

    public s(Throwable cause) {
        super(cause);
    }

    public s(com.android.volley.NetworkResponse response) {
        super(response);
    }

    public s(VolleyError source) {
        super(source);
    }
}
