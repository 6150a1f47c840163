// Stands in for Firebase Messaging's RemoteMessage: a push message whose data payload is the
// string extras it was delivered with (Firebase's own "google.*", "from", "collapse_key" and
// "message_type" keys left out).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public synchronized Map<String, String> getData() {
        if (data == null) {
            Map<String, String> d = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Keys starting with "gcm." pass into the data here, unlike Firebase, which also
                // leaves them out.
                if (value instanceof String && !key.startsWith("google.") && !key.equals("from")
                        && !key.equals("collapse_key") && !key.equals("message_type")) {
                    d.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(d);
        }
        return data;
    }
}
