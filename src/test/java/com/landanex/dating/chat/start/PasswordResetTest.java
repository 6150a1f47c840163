/*
 * Requests a password reset for a freshly registered account. Splash's login form is opened, then
 * the forgot-password form, and the address field's check button submits the address. The test
 * waits for the mail-sent text to appear, then checks that the form has closed and the address
 * field is empty.
 */
package com.landanex.dating.chat.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.views.IWEmailText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Splash "Forgot password?" form: the backend takes the address, the form closes with "mail sent". */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @Test
    public void resetMailIsRequestedForTheAccountAddress() throws Exception {
        String name = TestSession.newUsername("reset");
        TestSession.register(name, 1);
        Activity splash = AppHost.launch();
        splash.findViewById(R.id.login_btn_tv).performClick();
        // Each reveal gets two seconds of looper time before the next view is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        splash.findViewById(R.id.forget_password_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        IWEmailText email = splash.findViewById(R.id.send_email_tv);
        email.setText(name + "@example.org");
        email.getCheckBtn().performClick();
        String sent = splash.getString(R.string.ls_reg_notification_pw_mail_sent);
        // Polls for the mail-sent text resolved from the app's resources, so the check does not
        // depend on the message wording.
        TestSession.await(() -> Screens.text(splash, sent) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, splash.findViewById(R.id.forget_password_view).getVisibility());
        assertEquals("", email.getText());
    }
}
