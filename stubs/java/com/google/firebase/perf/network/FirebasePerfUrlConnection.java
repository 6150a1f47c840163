// Stands in for Firebase Performance's FirebasePerfUrlConnection: records the URL of each
// connection it is given with FirebasePerformance and hands the connection back to be used as is.
package com.google.firebase.perf.network;

import com.google.firebase.perf.FirebasePerformance;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** Records the connection's URL and returns the connection. */
    public static Object instrument(Object connection) {
        if (connection instanceof URLConnection) {
            FirebasePerformance.getInstance().recordRequest(((URLConnection) connection).getURL().toString());
        }
        // Hands back the connection itself, unlike Firebase, which returns a wrapper that times
        // the request.
        return connection;
    }

    /** url.openStream(), recorded. */
    public static InputStream openStream(URL url) throws IOException {
        return ((URLConnection) instrument(url.openConnection())).getInputStream();
    }
}
