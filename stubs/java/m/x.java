// Stands in for okhttp3.OkHttpClient (OkHttp 3.14.9) under its shrunk name, with b_2 for its Builder.
// OkHttpClient can only be configured through its own Builder, so this is-an OkHttpClient whose calls
// go to the client that Builder made.
package m;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class x extends OkHttpClient {

    private final OkHttpClient client;

    x(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }

    @Override
    public WebSocket newWebSocket(Request request, WebSocketListener listener) {
        return client.newWebSocket(request, listener);
    }

    @Override
    public OkHttpClient.Builder newBuilder() {
        return client.newBuilder();
    }

    @Override
    public int connectTimeoutMillis() {
        return client.connectTimeoutMillis();
    }

    @Override
    public int readTimeoutMillis() {
        return client.readTimeoutMillis();
    }

    @Override
    public int writeTimeoutMillis() {
        return client.writeTimeoutMillis();
    }

    public static class b_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** connectTimeout */
        public b_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout */
        public b_2 b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout */
        public b_2 c(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /** build */
        public x a() {
            return new x(builder.build());
        }
    }
}
