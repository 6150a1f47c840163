// Stands in for com.android.volley.VolleyError (Volley 1.2.1) under its shrunk name. Volley hands its own
// error types to listeners; of() turns each into the shrunk type the app tests with instanceof
// (i_2 NetworkError, r ServerError, a_2 AuthFailureError, l_2 ParseError, s TimeoutError).
package d.m.g;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.Map;

public class t extends VolleyError {

    /** com.android.volley.NetworkResponse as read here: b = data, c = headers. */
    public static final class NetworkResponse {
        public final int a;
        public final byte[] b;
        public final Map<String, String> c;

        NetworkResponse(com.android.volley.NetworkResponse response) {
            this.a = response.statusCode;
            this.b = response.data;
            this.c = response.headers;
        }
    }

    /** networkResponse */
    public final NetworkResponse a;

    /** URL of the failed request, where the request set it. */
    String url;

    private final VolleyError source;

    public t() {
        this.a = null;
        this.source = null;
    }

    public t(String message) {
        super(message);
        this.a = null;
        this.source = null;
    }

    public t(Throwable cause) {
        super(cause);
        this.a = null;
        this.source = null;
    }

    public t(com.android.volley.NetworkResponse response) {
        super(response);
        this.a = response == null ? null : new NetworkResponse(response);
        this.source = null;
    }

    /** Takes over a VolleyError that Volley made. */
    public t(VolleyError source) {
        // Unlike Volley's own errors, a wrapped one keeps no network time, so getNetworkTimeMs
        // gives 0.
        super(source.networkResponse);
        this.a = source.networkResponse == null ? null : new NetworkResponse(source.networkResponse);
        this.source = source;
        if (source.getCause() != null) {
            initCause(source.getCause());
        }
    }

    /**
     * Not in VolleyError. Null or an existing t comes back unchanged; the order matters, since
     * NoConnectionError extends NetworkError and ClientError extends ServerError, so they become
     * i_2 and r.
     */
    public static t of(VolleyError error) {
        if (error == null || error instanceof t) {
            return (t) error;
        }
        if (error instanceof NetworkError) {
            return new i_2(error);
        }
        if (error instanceof ServerError) {
            return new r(error);
        }
        if (error instanceof AuthFailureError) {
            return new a_2(error);
        }
        if (error instanceof ParseError) {
            return new l_2(error);
        }
        if (error instanceof TimeoutError) {
            return new s(error);
        }
        return new t(error);
    }

    /** URL of the failed request; null when unknown. */
    public String a() {
        return url;
    }

    @Override
    public String getMessage() {
        return source != null ? source.getMessage() : super.getMessage();
    }
}
