/*
 * Tests each option on the diamonds hub's earn tab. Every test first calls openEarnTab, which sets
 * the shared fields me and home. Options are found by their text and clicked through tap. Flows
 * that leave home have their results handed back with receiveResult, and rewards are checked as
 * substrings of the backend account JSON through backendSays.
 */
package com.landanex.dating.chat.payment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.GalleryActivity;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.RealShotActivity;
import com.landanex.dating.chat.fragments.editprofile.EditProfileMainFragment;
import com.landanex.dating.chat.host.CameraStandIn;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.navigation.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The options of the diamonds hub's earn tab, from the tap on the option to the backend's wallet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraStandIn.class)
public class EarnDiamondsTest {

    /**
     * Set by openEarnTab. Used to read the backend account and to check the invite link.
     */
    private long me;
    private HomeActivity home;

    @After
    public void closeStore() {
        PlayStore.close();
    }

    @Test
    public void confirmEmailOptionResendsTheMailAndSaysSo() throws Exception {
        openEarnTab();
        tap(R.string.ls_set_option_earn_diamond_mail);
        String sent = home.getString(R.string.ls_set_notification_mail_sent);
        PlayStore.awaitWithClock(() -> Screens.text(home, sent) != null);
    }

    @Test
    public void realShotTakenFromTheHubIsUploadedAndEarnsItsDiamonds() throws Exception {
        // CameraStandIn.install runs and the camera permission is granted before the tab opens, so
        // the camera is ready when the option starts RealShotActivity.
        CameraStandIn.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openEarnTab();
        tap(R.string.ls_set_option_earn_diamond_realshot);
        Intent open = PlayStore.startedActivity(home, RealShotActivity.class);
        RealShotActivity shot = Robolectric.buildActivity(RealShotActivity.class, open).setup().get();
        View retake = shot.findViewById(R.id.retake_layout);
        // The shutter is clicked again on every poll until the retake layout shows. A click made
        // before the camera is ready does not end the loop.
        TestSession.await(() -> {
            shot.findViewById(R.id.btn_shutter).performClick();
            return retake.getVisibility() == View.VISIBLE;
        });
        shot.findViewById(R.id.upload_btn).performClick();
        ShadowActivity result = shadowOf(shot);
        // The upload result is handed to home under the intent it started. The backend must then
        // list 20 diamonds.
        shadowOf(home).receiveResult(open, result.getResultCode(), result.getResultIntent());
        TestSession.await(() -> backendSays("\"diamonds\":20"));
    }

    @Test
    public void facebookPostEarnsDiamondsAndLeavesTheListForTheDay() throws Exception {
        openEarnTab();
        tap(R.string.ls_set_option_earn_diamond_fb);
        // Arguments run in order, so the share intent is looked up only after the login result,
        // carrying its token, has been delivered.
        shadowOf(home).receiveResult(PlayStore.startedWithAction(home, LoginManager.ACTION_LOGIN), Activity.RESULT_OK,
                new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token"));
        shadowOf(home).receiveResult(PlayStore.startedWithAction(home, ShareDialog.ACTION_SHARE), Activity.RESULT_OK,
                new Intent().putExtra(ShareDialog.EXTRA_POST_ID, "post-1"));
        String option = home.getString(R.string.ls_set_option_earn_diamond_fb);
        // The option must leave the list once the post is reported, and the backend must record 5
        // diamonds.
        PlayStore.awaitWithClock(() -> Screens.text(home, option) == null);
        assertTrue(backendSays("\"diamonds\":5"));
    }

    /** Photo, invite and profile hand over to the screens that earn; the ad stand-in has no video to show. */
    @Test
    public void photoInviteVideoAndProfileOptionsOpenWhereTheyEarn() throws Exception {
        openEarnTab();
        tap(R.string.ls_set_option_earn_diamond_pic);
        assertNotNull(PlayStore.startedActivity(home, GalleryActivity.class));

        tap(R.string.ls_set_option_earn_diamond_invite);
        // The chooser wraps the share intent in EXTRA_INTENT, and its text must carry the user's
        // id, e.g. id 42 gives "id=42".
        Intent share = PlayStore.startedWithAction(home, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + me));

        tap(R.string.ls_set_option_earn_diamond_video);
        // After a second of looper time with no video, the video option must still be listed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(Screens.text(home, home.getString(R.string.ls_set_option_earn_diamond_video)));

        tap(R.string.ls_set_option_earn_diamond_profile);
        // The profile option opens EditProfileMainFragment inside home, not a new activity.
        PlayStore.awaitWithClock(() -> Screens.fragment(home, EditProfileMainFragment.class) != null);
    }

    private void openEarnTab() throws Exception {
        me = PlayStore.openWithNewUser("earn");
        home = PlayStore.homeWithLink(Screen.DIAMONDS);
        // Tab 1 is the earn tab that every test in this class uses.
        PlayStore.hubTab(home, 1);
    }

    /** Taps the earn option reading this text, once the list shows it. */
    private void tap(int optionRes) {
        String option = home.getString(optionRes);
        PlayStore.awaitWithClock(() -> Screens.text(home, option) != null);
        View row = Screens.text(home, option);
        // The match is the option's text. Walking up the parents reaches the diamonds_earn_layout
        // row that handles the click.
        while (row.getId() != R.id.diamonds_earn_layout) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /**
     * Any exception from the backend read is turned into an AssertionError. This lets the method
     * run inside await lambdas, and a failed read fails the test instead of counting as false.
     */
    private boolean backendSays(String part) {
        try {
            return PlayStore.backendAccount(me).contains(part);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
