// Stands in for com.android.volley.AuthFailureError (Volley 1.2.1) under its shrunk name.
package d.m.g;

import com.android.volley.VolleyError;

/**
 * Extends t, not AuthFailureError, so it lacks getResolutionIntent.
 */
public class a_2 extends t {

    public a_2() {
    }

    public a_2(Throwable cause) {
        super(cause);
    }

    public a_2(com.android.volley.NetworkResponse response) {
        super(response);
    }

    public a_2(VolleyError source) {
        super(source);
    }
}
