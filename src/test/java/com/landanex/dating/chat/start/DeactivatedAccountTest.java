/*
 * Registers a user, deactivates the account directly on the backend and then logs in through the
 * splash screen's login form. It checks that the intent toward HomeActivity carries
 * ACCOUNT_DEACTIVATE as true. Home, built from that intent, must then show ActivatedAccountDialog
 * under the deactivate_dialog tag.
 */
package com.landanex.dating.chat.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.dialog.ActivatedAccountDialog;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.views.IWUserNameText;
import com.landanex.dating.chat.views.IWUserPasswordText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Logging in to a deactivated account reactivates it, and Home tells the user so. */
@RunWith(RobolectricTestRunner.class)
public class DeactivatedAccountTest {

    @Test
    public void loginToADeactivatedAccountShowsTheReactivationNotice() throws Exception {
        String name = TestSession.newUsername("deact");
        TestSession.register(name, 1);
        // the account was deactivated from the settings (the app sends its action 0 as user_id)
        AppServers.backend().callAs(AppServers.backend().userId(name), "me/delete",
                "request_id", "3", "user_id", "0", "password", TestSession.PASSWORD);

        Activity splash = AppHost.launch();
        splash.findViewById(R.id.login_btn_tv).performClick();
        // The login form appears after the tap, so the main looper runs for 2 s before the fields
        // are filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((IWUserNameText) splash.findViewById(R.id.user_name_tv)).setText(name);
        IWUserPasswordText pw = splash.findViewById(R.id.user_password_tv);
        pw.setText(TestSession.PASSWORD);
        // Tapping the password field's check button sends the login.
        pw.getCheckBtn().performClick();

        // The intent started toward HomeActivity is recorded and not launched, so Home is built
        // from it below.
        Intent toHome = PlayStore.startedActivity(splash, HomeActivity.class);
        assertTrue(toHome.getBooleanExtra("ACCOUNT_DEACTIVATE", false));
        // The chat binding is installed before Home is built, as the settings tests do before
        // every test.
        ChatServiceBinding.install();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        // The wait ends once the deactivate_dialog tag holds an ActivatedAccountDialog; any other
        // fragment under that tag keeps it waiting.
        TestSession.await(() -> home.getSupportFragmentManager().findFragmentByTag("deactivate_dialog")
                instanceof ActivatedAccountDialog);
    }
}
