/*
 * Volley request that turns ApiParams into an HTTP call and turns the JSON answer into an object
 * of the caller's Type. The static factory builds it and sets caching. Volley then reads the URL,
 * headers, body and priority, calls parseNetworkResponse on its network thread, and passes the
 * outcome to deliverResponse or deliverError, which forward it to the two listeners. Every
 * construction and every cancellation writes the shared map y, keyed by the signed URL.
 */
package d.m.g;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.landanex.dating.chat.models.IWBackendReturnError;
import com.landanex.dating.chat.paging.ApiParams;
import com.landanex.dating.chat.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's API request: sends ApiParams (signed URL for GET, signed form body otherwise, its
 * headers) and parses the JSON answer with the app's Gson into the caller's type. An answer that
 * carries a backend error_code is delivered as an error whose message is that JSON.
 */
public class e_2<T> extends m_2<T> {

    /** Signed URL of each request sent -> whether it was cancelled; read by ApiClient, cleared on logout. */
    public static final Map<String, Boolean> y = new ConcurrentHashMap<>();

    private final ApiParams params;
    private final Type type;
    private final String signedUrl;
    private final o_2.b_2<T> listener;
    private final o_2.a_2 errorListener;
    private m_2.c_2 priority = m_2.c_2.NORMAL;

    private e_2(int method, Type type, ApiParams params, o_2.b_2<T> listener, o_2.a_2 errorListener) {
        // A GET carries all its parameters in the signed URL; any other method goes to the base
        // URL and getBody sends the signed query instead, so the parameters travel in exactly one
        // place.
        super(method, method == Request.Method.GET ? params.getSignedUrl() : params.getBaseUrl(), null);
        this.params = params;
        this.type = type;
        this.signedUrl = params.getSignedUrl();
        this.listener = listener;
        this.errorListener = errorListener;
        // Registered as not cancelled. A later request with the same signed URL shares this entry
        // and resets it to false, even if an earlier one was cancelled.
        y.put(signedUrl, false);
    }

    /** shouldCache: whether Volley may cache the answer. */
    public static <T> e_2<T> a(int method, Type type, ApiParams params, boolean shouldCache, o_2.b_2<T> listener, o_2.a_2 errorListener) {
        e_2<T> request = new e_2<>(method, type, params, listener, errorListener);
        request.setShouldCache(shouldCache);
        return request;
    }

    /** sets the priority getPriority() returns */
    public void a(m_2.c_2 priority) {
        this.priority = priority;
    }

    @Override
    public Priority getPriority() {
        return priority.priority;
    }

    @Override
    public Map<String, String> getHeaders() {
        return params.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public byte[] getBody() {
        // Returning null for GET makes h_2 send no body, since the query is already in the URL;
        // otherwise the body is the signed query in UTF-8, matching the form content type above.
        return getMethod() == Request.Method.GET ? null : params.getSignedQuery().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void cancel() {
        super.cancel();
        // The entry is marked after Volley's own cancellation; this class never removes entries.
        y.put(signedUrl, true);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // The charset comes from the response's Content-Type header and is UTF-8 when none is
        // given.
        String json = new String(response.data, java.nio.charset.Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        try {
            // Only a body whose trimmed text starts with '{' is checked for a backend error. A
            // JSON array such as [1,2] skips the check and goes straight to Gson, while an object
            // that hasError accepts becomes an error carrying the whole text.
            if (json.trim().startsWith("{") && IWBackendReturnError.hasError(new JSONObject(json))) {
                return Response.error(new t(json));
            }
            T result = JsonUtils.createGson().fromJson(json, type);
            // Cache headers are parsed so that Volley can store the entry when setShouldCache was
            // true.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException | RuntimeException e) {
            // Malformed JSON in the error check and Gson's parse failures, which are runtime
            // exceptions, both end here as an l_2 error instead of escaping to Volley.
            return Response.error(new l_2(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // A request built without a listener drops its result.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The value t.of returns gets this request's URL when it is not null. The listener
        // receives that same value, null included, and never the original VolleyError.
        t appError = t.of(error);
        if (appError != null) {
            appError.url = getUrl();
        }
        if (errorListener != null) {
            errorListener.a(appError);
        }
    }
}
