/*
 * Robolectric test that makes the events endpoint unreachable and lets the first batch fail. It
 * then sends the app to the background so the unsent events are written to
 * MobileBeatEvents.persistedevents. Finally it opens a local HTTP gate that forwards to the
 * backend replacement and waits for this user's stored app.open to arrive. The endpoint URL is a
 * system property set for the whole class, and waitFor drives the main looper while it polls a
 * condition on wall-clock time.
 */
package com.landanex.dating.chat.analytics;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.TestSession;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MobileBeatOfflineTest {

    /** The app's events endpoint setting points at this port, which is only open while the network "is up". */
    private static int gatePort;
    private static HttpServer gate;

    @BeforeClass
    public static void pointEventsAtGate() throws Exception {
        // Binding to port 0 picks a free port. Closing the socket leaves nothing listening there,
        // so connections are refused until openGate binds the port.
        try (ServerSocket s = new ServerSocket(0)) {
            gatePort = s.getLocalPort();
        }
        // Set in @BeforeClass, before any test's application exists.
        System.setProperty("mobilebeat.base.url", "http://127.0.0.1:" + gatePort + "/mobilebeat/");
    }

    @AfterClass
    public static void closeGate() {
        // gate is still null when the test failed before openGate ran.
        if (gate != null) {
            gate.stop(0);
        }
        System.clearProperty("mobilebeat.base.url");
    }

    /** Opens the way to the events endpoint: requests are passed on to the replacement backend. */
    private static void openGate(BackendServer server) throws Exception {
        gate = HttpServer.create(new InetSocketAddress("127.0.0.1", gatePort), 0);
        gate.createContext("/mobilebeat/", exchange -> {
            // The part of the path after /mobilebeat/ is appended to the backend's events base
            // URL; for example, /mobilebeat/x goes to mobileBeatBaseUrl() followed by x.
            HttpURLConnection to = (HttpURLConnection) new URL(server.mobileBeatBaseUrl()
                    + exchange.getRequestURI().getPath().substring("/mobilebeat/".length())).openConnection();
            to.setRequestMethod(exchange.getRequestMethod());
            // Only Content-Type is forwarded; other request headers are dropped.
            to.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            // Output is enabled so the request body can be copied before the response is read.
            to.setDoOutput(true);
            try (InputStream in = exchange.getRequestBody(); OutputStream out = to.getOutputStream()) {
                in.transferTo(out);
            }
            int status = to.getResponseCode();
            // For statuses of 400 and above, HttpURLConnection gives the body only through the
            // error stream, so either way the app receives the backend's status and body
            // unchanged.
            byte[] body = (status < 400 ? to.getInputStream() : to.getErrorStream()).readAllBytes();
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        gate.start();
    }

    /**
     * While the events endpoint can't be reached the batch fails; leaving the screen stores the
     * unsent events on disk, and the next batch, once the endpoint is back, carries them.
     */
    @Test
    public void unsentEventsArePersistedAndSentLater() throws Exception {
        BackendServer server = AppServers.backend();
        ChatServiceBinding.install();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".lifecycle-process");
        long id = TestSession.loggedInUser("off", 2).getAccount().getUser_id();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();

        // the first batch goes out 15 s after app.open, to nowhere
        waitFor(16_000, () -> false);
        // The file where the unsent events are expected once the app is in the background; the
        // wait above has a condition that is never true, so it always lasts its full 16 s.
        File store = new File(RuntimeEnvironment.getApplication().getFilesDir(), "MobileBeatEvents.persistedevents");
        // Pausing and stopping the only activity is what lets the app go to the background.
        home.pause().stop();
        // the app goes to the background (app.close) a moment after its last screen stops
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Up to five seconds are given for the file to appear; the assertion then fails with its
        // message if it has not.
        waitFor(5_000, store::exists);
        assertTrue("unsent events stored on disk", store.exists());

        // the endpoint is back: the next batch (after app.close) carries the stored app.open too
        openGate(server);
        // The user id sits inside a JSON string in the event, so its quotes are escaped: for id 42
        // the text searched is \"id\":\"42\".
        String ofUser = "\\\"id\\\":\\\"" + id + "\\\"";
        BooleanSupplier openSent = () -> server.mobileBeatEvents().stream()
                .anyMatch(e -> e.contains("\"app.open\"") && e.contains(ofUser));
        // waitFor returns silently when time runs out, so the assertion checks the condition once
        // more.
        waitFor(25_000, openSent);
        assertTrue("stored app.open sent: " + server.mobileBeatEvents(), openSent.getAsBoolean());
    }

    /** Runs the main looper for up to millis, until the condition holds. */
    private static void waitFor(long millis, BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before each round, so one that already holds returns at once.
        // Each round runs the main-looper tasks that are due and sleeps 50 ms so other threads can
        // progress.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
