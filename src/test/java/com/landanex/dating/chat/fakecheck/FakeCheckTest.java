/*
 * Runs the fake-check loop. The backend asks the user for a check, and the gallery screen then
 * starts FakeCheckActivity. A selfie is sent and rejected, the retry button on the unsuccessful
 * screen restarts the check, and a second selfie passes. sendSelfieAndDecide performs one round
 * and returns whichever screen the check screen starts after the verdict. The verdict arrives over
 * the chat connection, so the decision is sent only after the user shows as online there.
 */
package com.landanex.dating.chat.fakecheck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.FakeCheckActivity;
import com.landanex.dating.chat.activities.FakeCheckSuccessActivity;
import com.landanex.dating.chat.activities.FakeCheckUnsuccessfulActivity;
import com.landanex.dating.chat.activities.GalleryActivity;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.CameraStandIn;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FakeCheckTest {

    @Test
    public void checkAskedByServerRejectedSelfieRetriedThenPassed() throws Exception {
        long me = TestSession.loggedInUser("fake", 1).getAccount().getUser_id();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatServiceBinding.install();
        // The check request is placed before the gallery opens, so the gallery can start the check
        // screen.
        AppServers.backend().requestFakeCheck(me);

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Waits until some start is recorded, on the gallery or on the application, before it is
        // inspected.
        TestSession.await(() -> next(gallery) != null);
        Intent open = next(gallery);
        // The recorded start must target FakeCheckActivity; this intent is reused to build the
        // first check screen.
        assertEquals(FakeCheckActivity.class.getName(), open.getComponent().getClassName());

        Activity unsuccessful = sendSelfieAndDecide(open, me, false);
        assertEquals(FakeCheckUnsuccessfulActivity.class, unsuccessful.getClass());
        unsuccessful.findViewById(R.id.tryAgainButton).performClick();
        // The retry button's started intent builds the second check screen, this time with a
        // passing decision.
        Activity success = sendSelfieAndDecide(shadowOf(unsuccessful).getNextStartedActivity(), me, true);
        assertEquals(FakeCheckSuccessActivity.class, success.getClass());
    }

    /** Takes the selfie on the fake-check screen, waits for review, lets the reviewer decide; returns the screen shown. */
    private static Activity sendSelfieAndDecide(Intent open, long me, boolean passed) throws Exception {
        FakeCheckActivity check = Robolectric.buildActivity(FakeCheckActivity.class, open).setup().get();
        check.findViewById(R.id.uploadPhotoButton).performClick();
        CameraStandIn.answerCapture(check);
        // A visible review layout and a hidden upload button together show that the selfie was
        // sent and the screen is waiting.
        TestSession.await(() -> check.findViewById(R.id.underReviewLayout).getVisibility() == View.VISIBLE
                && check.findViewById(R.id.uploadPhotoButton).getVisibility() == View.GONE);
        awaitChatOnline(me);
        // The decision is sent only once the chat login is done, because the verdict only reaches
        // the app over that connection.
        AppServers.backend().decideFakeCheck(me, passed);
        TestSession.await(() -> check.isFinishing());
        // getNextStartedActivity removes the intent it returns, so each round reads its own result
        // screen.
        Intent shown = shadowOf(check).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(shown.getComponent().getClassName());
        return Robolectric.buildActivity(type, shown).setup().get();
    }

    /** The verdict comes live over the chat connection, which takes a while to log in. */
    private static void awaitChatOnline(long me) throws Exception {
        xmpp.ChatServer chat = AppServers.chat();
        // Tries up to three waits. A timed-out wait's AssertionError is swallowed, so after the
        // third the method returns even if the user is still offline, and a later step fails
        // instead.
        for (int i = 0; i < 3 && !chat.isOnline(String.valueOf(me)); i++) {
            try {
                TestSession.await(() -> chat.isOnline(String.valueOf(me)));
            } catch (AssertionError e) {
                // keep waiting, at most 30 s in all
            }
        }
    }

    private static Intent next(Activity activity) {
        // peekNextStartedActivity leaves the intent in place. If the activity recorded nothing,
        // starts made through the application context are checked as well.
        Intent i = shadowOf(activity).peekNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }
}
