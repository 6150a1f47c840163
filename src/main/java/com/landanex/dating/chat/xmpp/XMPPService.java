/*
 * Android service that owns one static XMPPConnectionManager shared by all instances and exposes
 * static state queries to the rest of the app. connect() builds the manager lazily, then
 * configures and starts it with the user id and access token. The manager calls back into
 * scheduleReconnect, which either reconnects at once or queues one reconnect ten seconds later on
 * the main looper. disconnect() cancels any queued reconnect before closing the connection.
 */
package com.landanex.dating.chat.xmpp;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.NetUtils;

import java.lang.ref.WeakReference;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Message;

/**
 * XMPPService manages access to XMPPConnectionManager.
 */
public class XMPPService extends Service {

    /**
     * Static, so the connection and its state outlive individual service instances; null until the
     * first connect().
     */
    private static XMPPConnectionManager sConnection;

    private static boolean sActive = false;

    public static void setActive(boolean active) {
        XMPPService.sActive = active;
    }

    public static int getConnectionState() {
        return XMPPService.sConnection == null ? XMPPConnectionManager.STATE_DISCONNECTED : sConnection.getState();
    }

    public static boolean isConnected() {
        return XMPPService.sConnection != null && XMPPService.sConnection.isConnectedOrConnecting();
    }

    public static boolean isActive() {
        return XMPPService.sActive;
    }

    /**
     * Held weakly so a registered client is not kept alive by the service; getCallback returns
     * null once the client is collected.
     */
    private WeakReference<ServiceCallback> callback;

    public void setCallback(ServiceCallback callback) {
        this.callback = new WeakReference<>(callback);
    }

    public ServiceCallback getCallback() {
        if (callback == null)
            return null;
        return callback.get();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients receive the service only as a weak reference and must check it for null.
        return new LocalBinder<>(new WeakReference<>(this));
    }

    public class LocalBinder<T> extends Binder {

        private final WeakReference<T> service;

        public LocalBinder(WeakReference<T> service) {
            this.service = service;
        }

        public WeakReference<T> getService() {
            return service;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        d.s.a.f_2.a("onTaskRemoved");
        if (sConnection != null)
            sConnection.disconnect();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean stopService(Intent name) {
        sConnection.disconnect();
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not recreate the service after killing it; connections start only
        // through connect().
        return START_NOT_STICKY;
    }

    public void connect() {
        if (sConnection == null) {
            sConnection = new XMPPConnectionManager(this);
        }
        if (sConnection.isConnectedOrConnecting())
            return;
        // Without a network this returns without scheduling a retry, so an immediate retry from
        // scheduleReconnect(false) leads to no further attempt.
        if (!NetUtils.isNetworkAvailable())
            return;

        String server = getString(R.string.xmpp_host);
        int port = getResources().getInteger(R.integer.xmpp_port);
        // For user id 42 and host H the login becomes 42@H, and the access token serves as the
        // password.
        sConnection.connect(this, server, port,
                AppUtils.formatUs("%s@%s", String.valueOf(IWAccessToken.getMyUserId()), server),
                IWAccessToken.getAccessToken());
        sConnection.startConnect();
    }

    public void disconnect() {
        if (sConnection != null) {
            if (reconnectHandler != null)
                reconnectHandler.removeCallbacks(reconnectRunnable);
            // Clearing the flag lets the next delayed request schedule again.
            reconnectPending = false;
            sConnection.disconnect();
        }
    }

    Handler reconnectHandler = null;

    private boolean reconnectPending = false;

    /**
     * With a delay, at most one reconnect is pending, and further requests are ignored until it
     * runs or disconnect cancels it. Without a delay, connect() runs at once on the caller's
     * thread, which may be a Smack listener thread.
     */
    public void scheduleReconnect(boolean withDelay) {
        if (withDelay) {
            if (reconnectPending)
                return;
            reconnectPending = true;
            if (reconnectHandler == null)
                reconnectHandler = new Handler(Looper.getMainLooper());
            reconnectHandler.postDelayed(reconnectRunnable, 10_000);
        }
        else {
            connect();
        }
    }

    Runnable reconnectRunnable = () -> {
        // The flag is cleared before connecting so a failure during this attempt can queue the
        // next one.
        reconnectPending = false;
        connect();
    };

    public void sendMessage(Message message) {
        try {
            sConnection.sendMessage(message);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }
}
