/*
 * Robolectric test that launches the app as the launcher does and checks that the splash screen
 * shows its login and create-account entries. It then taps login and checks the login form's
 * fields, both social login buttons and the user name hint.
 */
package com.landanex.dating.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.landanex.dating.chat.activities.SplashActivity;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.views.IWUserNameText;
import com.landanex.dating.chat.views.IWUserPasswordText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The app starts from its launcher intent on SplashActivity, whose "Log in" opens the login form. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIntentShowsSplashLoginScreen() throws Exception {
        // Called before the launch; its return value is not needed here.
        AppServers.backend();
        Activity activity = AppHost.launch();
        assertEquals(SplashActivity.class, activity.getClass());

        TextView login = activity.findViewById(R.id.login_btn_tv);
        assertTrue(login.isShown());
        assertTrue(activity.findViewById(R.id.create_account_layout).isShown());

        login.performClick();
        // Runs the main-looper work posted within the next two seconds, so the form that follows
        // the click is in place before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        IWUserNameText userName = activity.findViewById(R.id.user_name_tv);
        IWUserPasswordText password = activity.findViewById(R.id.user_password_tv);
        assertTrue(userName.isShown());
        assertTrue(password.isShown());
        // Only the button's own visibility flag is checked here, not whether it and its parents
        // are shown as the other checks require.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.facebook_login_btn).getVisibility());
        assertTrue(activity.findViewById(R.id.btn_activity_splash_google_login).isShown());
        assertEquals(activity.getString(R.string.ls_reg_textfield_login_name), userName.getEditText().getHint().toString());
    }
}
