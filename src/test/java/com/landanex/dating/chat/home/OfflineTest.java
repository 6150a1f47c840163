/*
 * Drives Home through losing and regaining the network, checking each step through what the
 * screens show and which activities they start. A connectivity broadcast with no active network
 * must bring up the offline notice on Home. A pause and resume then has to start the error screen.
 * Its retry keeps it open while still offline and finishes it once a network is set again. The
 * main looper runs only by bounded amounts of its clock, and the choreographer stays paused from
 * the error screen until the @After step, so the looping animation cannot stall the test.
 */
package com.landanex.dating.chat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ErrorActivity;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Losing the network on Home shows the offline notice; coming back to a screen while offline opens
 * the error screen, whose retry stays while offline and closes once the network is back.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    /** Runs what the last click posted (ButterKnife re-enables clicks on the main looper). */
    @After
    public void finishPostedWork() {
        // Moves the clock by a fixed amount and never runs until idle, because the error screen's
        // animation would keep that from ever ending. The choreographer is then unpaused because
        // that flag is static and would otherwise carry into the next test in this JVM.
        idle(Duration.ofMillis(100));
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void offlineNoticeAndErrorScreenRetry() throws Exception {
        TestSession.loggedInUser("offline", 1);
        ChatServiceBinding.install();
        // AppHost.launch starts the launcher activity. The intent that activity starts next is
        // taken as Home's own intent, so Home opens as it would after launch.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(AppHost.launch()).getNextStartedActivity()).setup();
        idle(Duration.ofSeconds(1));
        String noInternet = home.get().getString(R.string.ls_generic_notification_no_internet_android);

        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored later. It may be null, and then a connected
        // Wi-Fi info is built in its place further down.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Clearing the active network alone changes nothing the app hears. The broadcast makes its
        // receivers read the new state.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSession.await(() -> Screens.text(home.get(), noInternet) != null);

        // back on Home while offline: the error screen opens
        home.pause().resume();
        // The pause and resume is what makes Home check the network again. started skips any other
        // intents Home started and returns the first one for ErrorActivity.
        Intent toError = Screens.started(home.get(), ErrorActivity.class);
        // its tumbleweed animation loops for as long as the screen is up: frames then run only as
        // the main looper's clock is moved on (bounded idles), not on every "run until idle"
        ShadowChoreographer.setPaused(true);
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, toError).setup().get();
        // Lays the window out at 1080x1920 so that its views have a size before they are clicked
        // and searched.
        Screens.layout(error);
        idle(Duration.ofSeconds(1));
        error.findViewById(R.id.retry_btn).performClick();
        awaitBounded(() -> Screens.text(error, noInternet) != null);
        // Still offline, so the retry has to leave the screen open and show the notice on it.
        assertFalse(error.isFinishing());

        // The network is set but no broadcast is sent this time. The next retry has to read the
        // state for itself.
        shadowOf(cm).setActiveNetworkInfo(online != null ? online : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        idle(Duration.ofSeconds(1));
        error.findViewById(R.id.retry_btn).performClick();
        awaitBounded(error::isFinishing);
        assertTrue(error.isFinishing());
        // After closing itself, the error screen must not have made Home start another error
        // screen.
        assertEquals(null, Screens.started(home.get(), ErrorActivity.class));
    }

    /** Runs the main looper for this much of its clock (never "until idle": the animation never ends). */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Polls at most 100 times, moving the clock 100 ms each time, which is about 10 s of looper
     * time. The assertion checks once more after the loop, so a condition reached on the last step
     * still passes.
     */
    private static void awaitBounded(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
