/*
 * Prepares the running application before an activity is built. It initialises WorkManager once
 * per JVM. It then creates a fresh XMPPService, disconnects it and waits until it reports no
 * connection, and sets BaseActivity's startedCount back to 0. After that, every bind to the
 * XMPPService component gets that service's binder. It has to be called again for each test,
 * before an activity that binds is built.
 */
package com.landanex.dating.chat.host;

import android.app.Application;
import android.content.ComponentName;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.landanex.dating.chat.xmpp.XMPPService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Does for the app what Android does and Robolectric leaves out: runs the manifest's
 * WorkManagerInitializer provider at start, and, when an activity binds XMPPService, creates the
 * app's XMPPService and hands its binder to the bind.
 */
public final class ChatServiceBinding {

    private ChatServiceBinding() {
    }

    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        // The WorkManager instance outlives a test within the JVM, and initialising it a second
        // time throws IllegalStateException. It is therefore set up only when none exists yet.
        if (WorkManagerImpl.getInstance() == null) {
            // what the manifest's WorkManagerInitializer does at start
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        XMPPService service = Robolectric.buildService(XMPPService.class).create().get();
        // a new process starts without a chat connection and with no screen started: end what an
        // earlier test in this JVM left open
        service.disconnect();
        // Waits because the connection can take time to end. The static isConnected answers for
        // every service instance.
        TestSession.await(() -> !XMPPService.isConnected());
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.landanex.dating.chat.activities.BaseActivity.class, "startedCount", 0);
        // Binds made from this point on receive the binder of the service created above.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, XMPPService.class), service.onBind(null));
        // as on Android, unbinding does not call onServiceDisconnected (only a dying service does)
        Shadows.shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }
}
