// Stands in for com.android.volley.ParseError (Volley 1.2.1) under its shrunk name.
package d.m.g;

import com.android.volley.VolleyError;

/**
 * Extends t, not ParseError, so instanceof ParseError is false.
 */
public class l_2 extends t {

    public l_2() {
    }

    public l_2(Throwable cause) {
        super(cause);
    }

    public l_2(com.android.volley.NetworkResponse response) {
        super(response);
    }

    public l_2(VolleyError source) {
        super(source);
    }
}
