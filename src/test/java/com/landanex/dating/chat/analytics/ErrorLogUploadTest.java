/*
 * Robolectric test, with a paused main looper, that logs a unique message through d.s.a.f_2.b. It
 * then starts the home screen of a logged-in user on a simulated Wi-Fi connection and waits until
 * the backend replacement's collected logs contain that message.
 */
package com.landanex.dating.chat.analytics;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ErrorLogUploadTest {

    /** An error the app logged is uploaded from the home screen while the device is on Wi-Fi. */
    @Test
    public void homeScreenUploadsStoredErrorLogOnWifi() throws Exception {
        BackendServer server = AppServers.backend();
        ChatServiceBinding.install();
        Context app = RuntimeEnvironment.getApplication();
        // The network is set to connected Wi-Fi before Home starts, because the test expects the
        // upload only on Wi-Fi.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        TestSession.loggedInUser("log", 1);
        // nanoTime makes the text unique, so a log line left by another test cannot satisfy the
        // check.
        String message = "upload check " + System.nanoTime();
        d.s.a.f_2.b(message);
        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        // the upload is queued five seconds after the home screen starts
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // The server's logs are polled until one line contains the message.
        TestSession.await(() -> server.collectedLogs().stream().anyMatch(line -> line.contains(message)));
    }
}
