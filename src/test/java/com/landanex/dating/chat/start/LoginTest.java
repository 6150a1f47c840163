/*
 * Drives the Splash login form against real backend accounts, each test registering a fresh user
 * through TestSession first. openLoginForm launches Splash and reveals the form; submit fills in
 * the name and password and presses the password field's check button. Outcomes come later, so
 * they are polled with TestSession.await, either for a started intent or for the password field to
 * empty.
 */
package com.landanex.dating.chat.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.views.IWUserNameText;
import com.landanex.dating.chat.views.IWUserPasswordText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** Splash "Log in" form: user name and password against the backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static Activity openLoginForm() throws Exception {
        Activity splash = AppHost.launch();
        splash.findViewById(R.id.login_btn_tv).performClick();
        // Two seconds of main-looper time let the form's opening run its delayed work before its
        // fields are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    private static void submit(Activity splash, String name, String password) {
        ((IWUserNameText) splash.findViewById(R.id.user_name_tv)).setText(name);
        IWUserPasswordText pw = splash.findViewById(R.id.user_password_tv);
        pw.setText(password);
        // Pressing the password field's check button is what submits both values.
        pw.getCheckBtn().performClick();
    }

    @Test
    public void passwordLoginOpensHome() throws Exception {
        String name = TestSession.newUsername("login");
        TestSession.register(name, 1);
        Activity splash = openLoginForm();
        submit(splash, name, TestSession.PASSWORD);
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns, so updateAndGet keeps the first
        // non-null one across polls instead of losing it on a later call.
        TestSession.await(() -> next.updateAndGet(i -> i != null ? i : shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next.get().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void wrongPasswordClearsItAndTheFifthFailureOpensTheResetForm() throws Exception {
        String name = TestSession.newUsername("wrongpw");
        TestSession.register(name, 2);
        Activity splash = openLoginForm();
        IWUserPasswordText pw = splash.findViewById(R.id.user_password_tv);
        // Four failures in a row, each of which must clear the password field and keep the reset
        // form hidden.
        for (int attempt = 1; attempt <= 4; attempt++) {
            submit(splash, name, "wrong" + attempt + "pass");
            TestSession.await(() -> pw.getText().isEmpty());
            assertEquals(View.GONE, splash.findViewById(R.id.forget_password_view).getVisibility());
        }
        // The fifth failure must reveal the reset form. The extra idle lets it show before isShown
        // is read, and no activity may have been started.
        submit(splash, name, "wrong5pass");
        TestSession.await(() -> pw.getText().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.findViewById(R.id.forget_password_view).isShown());
        assertTrue(splash.findViewById(R.id.send_email_tv).isShown());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
