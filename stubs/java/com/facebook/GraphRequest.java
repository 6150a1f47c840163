// Stand-in for the Facebook Android SDK's com.facebook.GraphRequest. There is no Graph service here:
// a request is answered on the main thread by the responder a test set, else with an error response.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(org.json.JSONObject object, GraphResponse response);
    }

    /** Answers a Graph path with a raw JSON body, or null for "no answer". Set only by tests. */
    public interface Responder {
        String respond(String graphPath, Bundle parameters);
    }

    private static volatile Responder responder;

    private final AccessToken accessToken;
    private final String graphPath;
    private Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, callback == null ? null : new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public static void setResponder(Responder graphResponder) {
        responder = graphResponder;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public String getGraphPath() {
        return graphPath;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    /**
     * Returns nothing and runs the request on the main thread, unlike the SDK's executeAsync,
     * which returns a GraphRequestAsyncTask and does the network call off the main thread; in
     * both, the callback comes on the main thread.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = executeAndWait();
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    public GraphResponse executeAndWait() {
        Responder current = responder;
        // Without an access token the responder is never asked and the error response comes back,
        // where the SDK would still send the request.
        String body = current != null && accessToken != null ? current.respond(graphPath, parameters) : null;
        if (body == null) {
            return new GraphResponse(null, new FacebookRequestError("no Graph service"));
        }
        return new GraphResponse(body, null);
    }
}
