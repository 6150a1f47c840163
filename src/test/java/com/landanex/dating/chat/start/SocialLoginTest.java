/*
 * Logs in through Facebook and Google from the Splash form by answering the sign-in request the
 * app starts for result. Each test registers a backend account with a matching social token, opens
 * the form with loginForm, checks the started request, and feeds back a successful result with
 * receiveResult. awaitHome then polls Splash's started intents until Home's appears.
 */
package com.landanex.dating.chat.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;

/**
 * Splash Facebook and Google buttons: the sign-in service's answer (given here, as the user's
 * choice in the service would) logs the account in on the backend and opens Home.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    private static Activity loginForm() throws Exception {
        Activity splash = AppHost.launch();
        splash.findViewById(R.id.login_btn_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    private static void awaitHome(Activity splash) {
        TestSession.await(() -> {
            // Each poll takes one intent off the queue, so intents that are not Home's are dropped
            // while waiting.
            Intent next = shadowOf(splash).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void facebookLoginOpensHome() throws Exception {
        // The same token is set on the registered account and returned as the login result, and it
        // is unique for each run.
        String fbToken = "fb-" + TestSession.newUsername("t");
        TestSession.register(TestSession.newUsername("fb"), 1, r -> r.setFb_access_token(fbToken));
        Activity splash = loginForm();
        splash.findViewById(R.id.facebook_login_btn).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(splash).getNextStartedActivityForResult();
        // The request is recognized by its action, LoginManager.ACTION_LOGIN, before it is
        // answered.
        assertEquals(LoginManager.ACTION_LOGIN, asked.intent.getAction());
        shadowOf(splash).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, fbToken));
        awaitHome(splash);
    }

    @Test
    public void googleLoginOpensHome() throws Exception {
        String idToken = "g-" + TestSession.newUsername("t");
        String name = TestSession.newUsername("gl");
        TestSession.register(name, 2, r -> r.setG_id_token(idToken));
        Activity splash = loginForm();
        splash.findViewById(R.id.btn_activity_splash_google_login).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(splash).getNextStartedActivityForResult();
        // The Google button's request is identified by request code 1 rather than by an action.
        assertEquals(1, asked.requestCode);
        // The built account carries the same id token that was registered, plus an e-mail address
        // and names made from the user name.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g1", idToken, name + "@example.org", name, name, null,
                null, Long.MAX_VALUE / 1000, "g1", Collections.emptySet());
        shadowOf(splash).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        awaitHome(splash);
    }
}
