// Stands in for Firebase Cloud Messaging's delivery side (no FCM server is reachable from here): the
// push gateway the replacement backend calls. It gives the app on this device a registration token
// (through the app's messaging service's onNewToken, from where the app sends it with addPushToken)
// and delivers the backend's data messages for that token to the service's onMessageReceived, as
// FCM does: by starting the service declared for com.google.firebase.MESSAGING_EVENT with the data
// as string extras.
package push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PushGateway {

    /** How an intent reaches the app's messaging service. */
    public interface Delivery {
        void deliver(Context context, Intent intent);
    }

    private static final Map<String, Context> devices = new ConcurrentHashMap<>();
    private static volatile Delivery delivery = new Delivery() {
        @Override
        public void deliver(Context context, Intent intent) {
            context.startService(intent);
        }
    };

    private PushGateway() {
    }

    /** Replaces the default (Context.startService), e.g. where services are started by hand. */
    public static void setDelivery(Delivery d) {
        delivery = d;
    }

    /** Registers the app running in this context: issues a new token and hands it to onNewToken. */
    public static String register(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The token is 32 hex characters from a random UUID, much shorter than an FCM registration
        // token. Each call issues a fresh token, and earlier tokens stay deliverable because none
        // is ever removed from devices.
        String token = UUID.randomUUID().toString().replace("-", "");
        devices.put(token, app);
        Intent intent = serviceIntent(app, FirebaseMessagingService.ACTION_NEW_TOKEN);
        if (intent != null) {
            intent.putExtra(FirebaseMessagingService.EXTRA_TOKEN, token);
            delivery.deliver(app, intent);
        }
        return token;
    }

    /** Delivers a data message to the device holding this token; false for an unknown token. */
    public static boolean send(String token, Map<String, String> data) {
        Context app = token == null ? null : devices.get(token);
        if (app == null) {
            return false;
        }
        Intent intent = serviceIntent(app, FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        if (intent == null) {
            return false;
        }
        // No size limit is checked on the data, unlike FCM, which rejects message payloads over
        // 4096 bytes.
        for (Map.Entry<String, String> e : data.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        delivery.deliver(app, intent);
        return true;
    }

    private static Intent serviceIntent(Context app, String action) {
        Intent query = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(query, 0);
        if (services == null || services.isEmpty()) {
            return null;
        }
        return new Intent(action).setClassName(app.getPackageName(), services.get(0).serviceInfo.name);
    }
}
