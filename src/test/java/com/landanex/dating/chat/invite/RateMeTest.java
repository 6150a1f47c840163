/*
 * Drives the rate-me popup on HomeActivity through its happy and unhappy answers. ratePopShown
 * uploads a photo, backdates the registration day by four days and sets the session count to 2. It
 * then swaps the Rx computation scheduler for a TestScheduler, returns to home from a cancelled
 * paywall, and advances that clock 15 s until the RateMeRequest fragment appears. The tests then
 * tap through the popup and check what it starts and what it writes to SharedPrefs under keys
 * ending in the user id.
 */
package com.landanex.dating.chat.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.GalleryActivity;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.activities.SuggestionsActivity;
import com.landanex.dating.chat.dialog.RateMeRequest;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.CameraStandIn;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.navigation.Screen;
import com.landanex.dating.chat.photos.PhotoUploadTest;
import com.landanex.dating.chat.utils.SharedPrefs;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RateMeTest {

    @After
    public void reset() {
        ShadowLooper.idleMainLooper();
        // Without this reset, the TestScheduler installed in ratePopShown would remain the
        // computation scheduler for later tests.
        RxJavaPlugins.reset();
        PlayStore.close();
    }

    /**
     * A user registered four days ago, with a photo, in the third session, comes back to the home
     * screen: 15 s later the rate-me pop asks; the unhappy answer leads to the feedback screen,
     * whose text reaches the support inbox under topic 1.
     */
    @Test
    public void unhappyUserSendsFeedbackFromRatePopup() throws Exception {
        // The server is kept so the support questions it received can be read.
        BackendServer server = AppServers.backend();
        long id = PlayStore.openWithNewUser("rate");
        Context app = RuntimeEnvironment.getApplication();
        HomeActivity home = ratePopShown(id);

        // unhappy face, then "yes, give feedback"
        Screens.fragment(home, RateMeRequest.class).getView().findViewById(R.id.button_no).performClick();
        TestSession.await(() -> {
            RateMeRequest pop = Screens.fragment(home, RateMeRequest.class);
            return pop != null && pop.getArguments().get("REQUEST_TYPE") == RateMeRequest.RateDialogType.RATE_US_NO_FEEDBACK_POP;
        });
        Screens.fragment(home, RateMeRequest.class).getView().findViewById(R.id.button_yes).performClick();
        // Started activities are taken off the queue one by one until one targets
        // SuggestionsActivity. Any others started by the popup in between are skipped.
        ShadowActivity.IntentForResult open;
        do {
            open = Shadows.shadowOf(home).getNextStartedActivityForResult();
        } while (open != null && !SuggestionsActivity.class.getName().equals(open.intent.getComponent().getClassName()));
        assertEquals(9801, open.requestCode);

        SuggestionsActivity feedback = Robolectric.buildActivity(SuggestionsActivity.class, open.intent).setup().get();
        ((EditText) feedback.findViewById(R.id.suggestion_edit_box)).setText("Too few people nearby");
        feedback.findViewById(R.id.submit_suggestions).performClick();
        // The expected entry joins this user's id, topic 1 and the typed text, so feedback from
        // other tests cannot satisfy the wait.
        TestSession.await(() -> server.supportQuestions().contains(id + " 1: Too few people nearby"));
        TestSession.await(feedback::isFinishing);
        assertEquals(1, Shadows.shadowOf(feedback).getResultCode());
        // asked once: the pop does not come back
        assertEquals(Long.MAX_VALUE, SharedPrefs.getLong(app, "RATE_NEXT_SHOW" + id, 0));
    }

    /** A happy user who picks "later" on the rate-now pop is asked again a week later. */
    @Test
    public void happyUserAskedAgainAWeekAfterLater() throws Exception {
        long id = PlayStore.openWithNewUser("later");
        HomeActivity home = ratePopShown(id);
        Screens.fragment(home, RateMeRequest.class).getView().findViewById(R.id.button_yes).performClick();
        TestSession.await(() -> {
            RateMeRequest pop = Screens.fragment(home, RateMeRequest.class);
            return pop != null && pop.getArguments().get("REQUEST_TYPE") == RateMeRequest.RateDialogType.RATE_US_CUSTOM_POP;
        });
        // Taken just before the tap, so it bounds the stored next-show time from below.
        long before = System.currentTimeMillis();
        Screens.fragment(home, RateMeRequest.class).getView().findViewById(R.id.button_later).performClick();
        long next = SharedPrefs.getLong(RuntimeEnvironment.getApplication(), "RATE_NEXT_SHOW" + id, 0);
        // Accepts any time from 7 days up to, but not including, 8 days after the tap. For
        // example, with before = 0 the window is [604800000, 691200000) ms.
        assertTrue(next >= before + 7 * 24 * 3600_000L && next < before + 8 * 24 * 3600_000L);
    }

    /**
     * The user registered four days ago and is in the third session; after uploading a photo, back
     * on the home screen from the paywall its diamonds hub opened, the rate-me pop asks 15 s later.
     */
    private static HomeActivity ratePopShown(long id) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The permission is granted before the gallery opens, because the photo below is captured
        // through the camera.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        PhotoUploadTest.chooseInUploadDialog(gallery, gallery.findViewById(R.id.gallery_recycler_view), 2, 0);
        CameraStandIn.answerCapture(gallery);
        // Waits until the app records the upload itself under the per-user key, instead of the
        // test writing that flag.
        TestSession.await(() -> SharedPrefs.getBoolean(app, "RATE_PHOTO_UPLOADED" + id, false));
        // Backdates registration by exactly 4 × 24 × 3600000 = 345600000 ms.
        SharedPrefs.put(app, "RATE_REGISTRATION_DAY" + id, System.currentTimeMillis() - 4 * 24 * 3600_000L);
        // Stored as 2 here. Once the popup has shown, the count is expected to read 0.
        SharedPrefs.put(app, "RATE_SESSION_COUNT" + id, 2);
        TestScheduler clock = new TestScheduler();
        // From here on, every Rx computation timer runs on this virtual clock, so a delay passes
        // only when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        HomeActivity home = PlayStore.homeWithLink(Screen.DIAMONDS);
        TestSession.await(() -> home.findViewById(R.id.payment_buy_member_btn) != null);
        home.findViewById(R.id.payment_buy_member_btn).performClick();
        Intent paywall = PlayStore.startedActivity(home, PaymentBuyMemberActivity.class);

        // the user leaves the paywall without buying
        Shadows.shadowOf(home).receiveResult(paywall, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        // Before the virtual 15 s pass, the popup fragment must be absent.
        assertNull(Screens.fragment(home, RateMeRequest.class));
        // Moves the virtual clock forward 15 s at once, firing every timer due within that span.
        // The await then lets the main looper deliver what they posted.
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        TestSession.await(() -> Screens.fragment(home, RateMeRequest.class) != null);
        assertEquals(0, SharedPrefs.getInt(app, "RATE_SESSION_COUNT" + id, -1));
        return home;
    }
}
