/*
 * Both users are registered in Munich and only the visited user logs in. The computation scheduler
 * is then replaced with a TestScheduler, so the ten-second delay can be passed at once. The
 * process lifecycle provider is set up so a foreground event happens, Home opens, and the clock is
 * moved ahead. resetClock restores RxJava's default schedulers after each test, so the
 * TestScheduler does not carry into other tests.
 */
package com.landanex.dating.chat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.fragments.profile.UserProfileVerticalFragment;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWRegister;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Ten seconds after the app comes to the foreground, Home asks the backend for a user nearby and
 * offers a chat with them; the offer's action opens their profile on the current tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyPromptTest {

    /**
     * Puts a registration form in Munich by setting the city plus latitude and longitude.
     */
    private static void inMunich(IWRegister form) {
        form.setCity("Munich");
        form.setLat(48.137);
        form.setLon(11.575);
    }

    @After
    public void resetClock() {
        RxJavaPlugins.reset();
    }

    @Test
    public void userNearbyIsOfferedAndTheOfferOpensTheProfile() throws Exception {
        // both live away from the other tests' users, so Bea is the one nearest to Max
        String beaName = TestSession.newUsername("bea");
        // Both registrations use the same coordinates, so the nearest-user lookup can return the
        // other one.
        TestSession.register(beaName, 1, r -> inMunich(r));
        String maxName = TestSession.newUsername("max");
        TestSession.register(maxName, 2, r -> inMunich(r));
        // Only this user logs in; the other user just has to exist at that location.
        TestSession.login(maxName);
        TestScheduler clock = new TestScheduler();
        // Installed before Home opens, so computation-scheduler timers set up from then on run on
        // this clock and advance only when the test moves it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // what Android does at process start and Robolectric leaves out: the manifest's
        // ProcessLifecycleOwner provider, which reports the app coming to the foreground
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.landanex.dating.chat.lifecycle-process");
        ChatServiceBinding.install();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(AppHost.launch()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Moving the clock exactly ten seconds reaches the foreground delay without any real wait.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        String offer = home.getString(R.string.ls_generic_notification_user_chat, beaName);
        TestSession.await(() -> Screens.text(home, offer) != null);
        // The offer's action is found by its generic call-to-action label, and it must be on
        // screen before it is clicked.
        TextView action = Screens.text(home, home.getString(R.string.ls_dm_notification_cta_generic));
        assertNotNull(action);
        action.performClick();
        TestSession.await(() -> Screens.fragment(home, UserProfileVerticalFragment.class) != null);
        // Opening the profile keeps Home on tab 0 rather than switching tabs.
        assertEquals(0, home.getCurrentTab());
        // the profile shown is the nearby user's ("name," above her age)
        TestSession.await(() -> Screens.text(home, beaName + ",") != null);
    }
}
