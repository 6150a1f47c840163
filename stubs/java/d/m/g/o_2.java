// Stands in for com.android.volley.Response (Volley 1.2.1) under its shrunk name: b_2 is Listener (kept
// its real onResponse), a_2 is ErrorListener whose onErrorResponse calls the app's a(t).
package d.m.g;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class o_2 {

    private o_2() {
    }

    public interface b_2<T> extends Response.Listener<T> {
    }

    public interface a_2 extends Response.ErrorListener {

        void a(t error);

        /**
         * Abstract in Volley's ErrorListener; here it converts with t.of, then calls a.
         */
        @Override
        default void onErrorResponse(VolleyError error) {
            a(t.of(error));
        }
    }
}
