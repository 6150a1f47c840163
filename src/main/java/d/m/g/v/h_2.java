/*
 * Volley stack that performs each request synchronously through the given OkHttp client.
 * executeRequest copies the URL and merged headers, maps Volley's method constant to an OkHttp
 * builder call with the request's body, runs the call on the calling thread, and repackages the
 * status, headers and body stream as a Volley HttpResponse.
 */
package d.m.g.v;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley HTTP stack that runs each request through the given OkHttp client (the app's request
 * queue is built over it in ApiClient.getRequestQueue).
 */
public class h_2 extends BaseHttpStack {
    private final OkHttpClient client;

    public h_2(final OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(final Request<?> request, final Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        // Volley's additional headers are applied last, so they win over a request header with the
        // identical key.
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }

        byte[] body = request.getBody();
        // The media type comes from getBodyContentType. A null body, as e_2 gives for GET, leaves
        // requestBody null.
        RequestBody requestBody = body == null ? null : RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST:
                // The legacy constant means POST when there is a body and GET when there is none.
                if (requestBody == null) {
                    builder.get();
                } else {
                    builder.post(requestBody);
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                // DELETE takes the body as is, null included.
                builder.delete(requestBody);
                break;
            case Request.Method.POST:
                // OkHttp rejects POST, PUT and PATCH without a body, so a zero-length body is sent
                // when Volley gave none.
                builder.post(requestBody != null ? requestBody : RequestBody.create(null, new byte[0]));
                break;
            case Request.Method.PUT:
                builder.put(requestBody != null ? requestBody : RequestBody.create(null, new byte[0]));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(requestBody != null ? requestBody : RequestBody.create(null, new byte[0]));
                break;
            default:
                // Any method constant not listed fails before a call is made.
                throw new IllegalStateException("Unknown method type.");
        }

        // execute() blocks the calling Volley network thread until the response arrives.
        Response response = client.newCall(builder.build()).execute();
        List<Header> responseHeaders = new ArrayList<>();
        // A header with several values becomes one Header per value; for example, two Set-Cookie
        // lines give two entries.
        for (String name : response.headers().names()) {
            for (String value : response.headers(name)) {
                responseHeaders.add(new Header(name, value));
            }
        }
        ResponseBody responseBody = response.body();
        // Without a body, the response carries only the status and the headers.
        if (responseBody == null) {
            return new HttpResponse(response.code(), responseHeaders);
        }
        // The body is handed over as a stream for Volley to read, with its length narrowed to int.
        return new HttpResponse(response.code(), responseHeaders, (int) responseBody.contentLength(), responseBody.byteStream());
    }
}
