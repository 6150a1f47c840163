/*
 * Robolectric test that gives the backend replacement the key the app's event batches must be
 * signed with. It then starts Home for a logged-in user and waits up to 25 s for that user's
 * app.open event to reach the events endpoint.
 */
package com.landanex.dating.chat.analytics;

import android.content.Intent;
import android.util.Base64;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.landanex.dating.chat.TestIWApplication;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MobileBeatTest {

    /** The app coming to the foreground sends app.open in a batch signed with the app's signing hash. */
    @Test
    public void appOpenReachesTheEventsEndpointSigned() throws Exception {
        // The key is the SHA-1 of the certificate that TestIWApplication gives the package,
        // encoded as unpadded URL-safe Base64 on one line. It matches only if the app signs with
        // that certificate's hash.
        byte[] hash = MessageDigest.getInstance("SHA-1")
                .digest(Base64.decode(TestIWApplication.SIGNING_CERTIFICATE, Base64.DEFAULT));
        AppServers.backend().setMobileBeatKey(Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
        ChatServiceBinding.install();
        // what the manifest's ProcessLifecycleOwnerInitializer does at start
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".lifecycle-process");
        long id = TestSession.loggedInUser("beat", 2).getAccount().getUser_id();
        Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();

        // batches go out 15 s after their first event
        long end = System.currentTimeMillis() + 25_000;
        // The id is matched in escaped form, \"id\":\"<id>\", as it appears inside a JSON string
        // in the event.
        while (AppServers.backend().mobileBeatEvents().stream()
                .noneMatch(e -> e.contains("\"app.open\"") && e.contains("\\\"id\\\":\\\"" + id + "\\\""))) {
            // Failing here lists every event received, which shows what arrived instead.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no app.open event: " + AppServers.backend().mobileBeatEvents());
            }
            // Each round runs the due main-looper tasks and then sleeps 50 ms of wall-clock time.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
