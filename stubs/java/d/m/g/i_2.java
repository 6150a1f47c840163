// Stands in for com.android.volley.NetworkError (Volley 1.2.1) under its shrunk name.
package d.m.g;

import com.android.volley.VolleyError;

/**
 * Extends t, not NetworkError, so instanceof NetworkError is false.
 */
public class i_2 extends t {

    public i_2() {
    }

    public i_2(Throwable cause) {
        super(cause);
    }

    public i_2(com.android.volley.NetworkResponse response) {
        super(response);
    }

    public i_2(VolleyError source) {
        super(source);
    }
}
