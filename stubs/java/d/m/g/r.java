// Stands in for com.android.volley.ServerError (Volley 1.2.1) under its shrunk name.
package d.m.g;

import com.android.volley.VolleyError;

public class r extends t {

    public r() {
    }

    public r(Throwable cause) {
        super(cause);
    }

    public r(com.android.volley.NetworkResponse response) {
        super(response);
    }

    public r(VolleyError source) {
        super(source);
    }
}
