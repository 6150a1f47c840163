package com.landanex.dating.chat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Losing the network on Home shows the offline notice; coming back to it offline opens ErrorActivity, whose retry closes only once online. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Test
    public void offlineNoticeAndErrorScreenRetry() throws Exception {
        TestSession.loggedInUser("offline", 1);
        ChatServiceBinding.install();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(AppHost.launch()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String noInternet = home.get().getString(R.string.ls_generic_notification_no_internet_android);

        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSession.await(() -> Screens.text(home.get(), noInternet) != null);

        home.pause().resume();
        Intent error = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        ErrorActivity screen = Robolectric.buildActivity(ErrorActivity.class, error).setup().get();
        screen.findViewById(R.id.retry_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Screens.text(screen, noInternet));
        assertTrue(!screen.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(online);
        screen.findViewById(R.id.retry_btn).performClick();
        assertTrue(screen.isFinishing());
    }
}
