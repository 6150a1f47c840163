/*
 * Drives the registration wizard end to end under Robolectric, from the splash screen's
 * create-account button to the Home screen, once by e-mail and once with a new Google account.
 * Each test starts with wizardAtRegisterOptions, answers the pages in order and then reads the
 * stored account back from the backend with myAccount. The side screens the wizard opens (city
 * search and policy) are built as separate activities. Their results are handed back to the wizard
 * through receiveResult, because an activity built this way does not deliver its result on its
 * own. The settle and await helpers advance the main looper between steps, so clicks and
 * animations take effect before the next step reads the screen.
 */
package com.landanex.dating.chat.start;

import static com.landanex.dating.chat.host.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.RegistrationActivity;
import com.landanex.dating.chat.activities.RegistrationPolicyActivity;
import com.landanex.dating.chat.activities.SearchCityActivity;
import com.landanex.dating.chat.dialog.TakePhotoDialog;
import com.landanex.dating.chat.host.AppHost;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.CameraStandIn;
import com.landanex.dating.chat.host.GeocoderStandIn;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.StartedServices;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.views.IWCheckEditText;
import com.landanex.dating.chat.views.IWEyePasswordText;
import com.landanex.dating.chat.views.IWMyUserNameText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Splash "Create account" through the whole wizard: gender and orientation (picked again after
 * going back), a user name checked by the backend, e-mail and password (or an unknown Google
 * account), birthday, city from the city search, policy, a gallery picture (or skip); the account
 * is stored on the backend and the user lands on Home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderStandIn.class)
public class RegistrationTest {

    @Test
    public void newUserRegistersByEmailThroughTheWizard() throws Exception {
        // Granted up front for the gallery pick near the end of this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String username = TestSession.newUsername("wiz");
        RegistrationActivity wizard = wizardAtRegisterOptions(username);
        View byEmail = wizard.findViewById(R.id.register_email_btn);
        // Sent as a real down/up touch through the view's touch handling, unlike the performClick
        // calls elsewhere.
        touch(byEmail);
        settle();
        // back from the e-mail form returns to the user name page, then the user comes forward again
        wizard.onBackPressed();
        settle();
        // Page 1 is the user name page, which the e-mail form sits after.
        assertEquals(1, page(wizard));
        touch(byEmail);
        settle();

        // e-mail and password; the backend accepts the address, then the city search opens
        ((IWCheckEditText) wizard.findViewById(R.id.et_fragment_register_email)).setText(username + "@example.org");
        IWEyePasswordText passwordRow = wizard.findViewById(R.id.tv_fragment_register_password);
        ((EditText) passwordRow.findViewById(R.id.password_tv)).setText(TestSession.PASSWORD);
        // a touch on the eye beside the password counts as inside it, so the keyboard stays up
        assertFalse(passwordRow.isTouchOutside(touchOnScreen(wizard, passwordRow.findViewById(R.id.password_iv))));
        wizard.findViewById(R.id.register_btn_tv).performClick();
        pickCity(wizard);
        wizard.findViewById(R.id.tv_fragment_register_password_birthday).performClick();
        settle();
        pickBirthday();
        wizard.findViewById(R.id.register_btn_tv).performClick();
        acceptPolicy(wizard);

        // the account is made; the picture page asks for a photo
        awaitPage(wizard, 3);
        wizard.findViewById(R.id.iv_register_upload_picture).performClick();
        TestSession.await(() -> Screens.fragment(wizard, TakePhotoDialog.class) != null);
        Screens.fragment(wizard, TakePhotoDialog.class).getView().findViewById(R.id.choose_photo_btn).performClick();
        settle();
        CameraStandIn.answerPick(wizard);
        settle();
        wizard.findViewById(R.id.layout_register_finish).performClick();

        Intent home = awaitStarted(wizard, HomeActivity.class);
        assertTrue(home.getBooleanExtra("NEW_REGISTRATION", false));
        JsonObject account = myAccount();
        // The girl and girls-only choices made in wizardAtRegisterOptions come back as gender 1
        // and orientation [1].
        assertEquals(username, account.get("nickname").getAsString());
        assertEquals(1, account.get("gender").getAsInt());
        assertEquals("[1]", account.get("orientation").toString());
        assertEquals("Berlin", account.get("current_city").getAsString());
        // startsWith accepts any time part the backend appends after the date; the whole account
        // is the failure message.
        assertTrue(account.toString(), account.get("birthday").getAsString().startsWith("1996-05-20"));
        // One gallery entry, from the picture chosen above.
        assertEquals(1, account.get("gallery_total").getAsInt());
    }

    @Test
    public void unknownGoogleAccountRegistersThroughTheWizard() throws Exception {
        String username = TestSession.newUsername("gwiz");
        RegistrationActivity wizard = wizardAtRegisterOptions(username);
        wizard.findViewById(R.id.btn_fragment_username_google_register).performClick();
        acceptPolicy(wizard);

        // the sign-in service answers with an account the backend does not know yet
        ShadowActivity.IntentForResult signIn;
        // Started-for-result intents are drained until the one with request code 16; earlier ones
        // are dropped.
        do {
            signIn = shadowOf(wizard).getNextStartedActivityForResult();
        } while (signIn.requestCode != 16);
        // The token is built from the per-run user name, so the backend has never seen this
        // account.
        String idToken = "g-" + username;
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g1", idToken, username + "@example.org", username,
                username, null, null, Long.MAX_VALUE / 1000, "g1", Collections.emptySet());
        shadowOf(wizard).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));

        // the birthday picker and the city search open for the missing data
        pickCity(wizard);
        pickBirthday();
        wizard.findViewById(R.id.register_btn_tv).performClick();
        awaitPage(wizard, 3);
        wizard.findViewById(R.id.tv_register_upload_skip).performClick();

        awaitStarted(wizard, HomeActivity.class);
        JsonObject me = myAccount();
        assertEquals(username, me.get("nickname").getAsString());
        // A Google sign-up leaves the account with Google linked and no password.
        assertEquals(1, me.get("have_google").getAsInt());
        assertEquals(0, me.get("have_password").getAsInt());
        assertEquals("Berlin", me.get("current_city").getAsString());
    }

    /** Splash "Create account", gender and orientation, a user name refused then accepted: the sign-up options show. */
    private static RegistrationActivity wizardAtRegisterOptions(String username) throws Exception {
        AppServers.backend();
        Activity splash = AppHost.launch();
        // The button only starts RegistrationActivity; the wizard is built from the intent that
        // splash fired.
        splash.findViewById(R.id.create_account_layout).performClick();
        RegistrationActivity wizard = Robolectric.buildActivity(RegistrationActivity.class,
                Screens.started(splash, RegistrationActivity.class)).setup().get();
        settle();
        wizard.findViewById(R.id.gender_girl).performClick();
        settle();
        wizard.findViewById(R.id.looking_for_boys).performClick();
        settle();
        wizard.findViewById(R.id.next_btn).performClick();
        settle();
        // she goes back and now looks for girls only
        wizard.onBackPressed();
        settle();
        wizard.findViewById(R.id.looking_for_girls).performClick();
        settle();
        wizard.findViewById(R.id.next_btn).performClick();
        settle();

        IWMyUserNameText name = wizard.findViewById(R.id.my_user_name);
        // A two-letter name is refused with the short-name notification before the real name is
        // sent.
        name.setText("ab");
        name.getCheckBtn().performClick();
        settle();
        assertTrue(Screens.text(wizard, wizard.getString(R.string.ls_reg_notification_username_short)) != null);
        name.setText(username);
        name.getCheckBtn().performClick();
        View byEmail = wizard.findViewById(R.id.register_email_btn);
        // Both sign-up buttons must be visible before the wizard is handed back, which happens
        // only after the name is accepted.
        PlayStore.awaitWithClock(() -> byEmail.isShown()
                && wizard.findViewById(R.id.btn_fragment_username_google_register).isShown());
        return wizard;
    }

    /** The city search the wizard opens: "Berl", the first suggestion. */
    private static void pickCity(RegistrationActivity wizard) {
        // Consumes every started intent up to the city search; see awaitStarted.
        Intent citySearch = awaitStarted(wizard, SearchCityActivity.class);
        SearchCityActivity cities = Robolectric.buildActivity(SearchCityActivity.class, citySearch).setup().get();
        View root = cities.getWindow().getDecorView();
        find(root, EditText.class).setText("Berl");
        // Advances the main looper 600 ms so work that the text change schedules with a delay gets
        // to run.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ListView list = find(root, ListView.class);
        TestSession.await(() -> list.getVisibility() == View.VISIBLE && list.getCount() > 0);
        shadowOf(list).performItemClick(0);
        // Waits until the tapped suggestion has finished the activity, so its result intent is set
        // before it is forwarded.
        TestSession.await(() -> StartedServices.run() && cities.isFinishing());
        // The city result is fed back under the original intent, as the wizard would get it from a
        // normal start.
        shadowOf(wizard).receiveResult(citySearch, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        settle();
    }

    /** The open birthday picker: 20 May 1996. */
    private static void pickBirthday() {
        DatePickerDialog picker = null;
        // If several date pickers have been shown, the last one in the list is used.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            picker = shown instanceof DatePickerDialog ? (DatePickerDialog) shown : picker;
        }
        // Month is zero-based in Calendar, so MAY is 4 and the backend stores 1996-05-20.
        picker.updateDate(1996, Calendar.MAY, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The policy screen the wizard opens: both boxes ticked, continue. */
    private static void acceptPolicy(RegistrationActivity wizard) {
        Intent policyIntent = awaitStarted(wizard, RegistrationPolicyActivity.class);
        Activity policy = Robolectric.buildActivity(RegistrationPolicyActivity.class, policyIntent).setup().get();
        settle();
        ((ViewGroup) policy.findViewById(R.id.t_and_c_policy)).getChildAt(0).performClick();
        ((ViewGroup) policy.findViewById(R.id.pp_policy)).getChildAt(0).performClick();
        policy.findViewById(R.id.continue_btn).performClick();
        TestSession.await(policy::isFinishing);
        // Passes on whatever code and intent the policy screen set, so a refusal would reach the
        // wizard unchanged.
        shadowOf(wizard).receiveResult(policyIntent, shadowOf(policy).getResultCode(), shadowOf(policy).getResultIntent());
        settle();
    }

    private static JsonObject myAccount() throws Exception {
        // Asks the backend for "me" as the signed-in user id and unwraps the nested "account"
        // object.
        return new JsonParser().parse(AppServers.backend().callAs(IWAccessToken.getMyUserId(), "me"))
                .getAsJsonObject().getAsJsonObject("account");
    }

    /** The wizard page shown (the pager keeps every page laid out, shown or not). */
    private static int page(RegistrationActivity wizard) {
        // Reads the pager's selected index; view visibility cannot tell pages apart because every
        // page stays laid out.
        return ((ViewPager) wizard.findViewById(R.id.pager)).getCurrentItem();
    }

    private static void awaitPage(RegistrationActivity wizard, int page) {
        PlayStore.awaitWithClock(() -> page(wizard) == page);
    }

    /** Lets clicks, debounces and the wizard's short animations run. */
    private static void settle() {
        // Moves the looper clock 1.5 s forward and runs everything due by then, enough for the
        // debounces and animations.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, so the view reads them as one gesture at local point
        // (1,1).
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** A finger put down on the middle of view, in screen coordinates as the activity receives it. */
    private static MotionEvent touchOnScreen(Activity activity, View view) {
        // Laid out first, because a view's width, height and on-screen position read as 0 before
        // layout.
        Screens.layout(activity);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        // Example: a view at (100, 200) sized 40 by 30 gives a touch at (120, 215).
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
    }

    private static Intent awaitStarted(Activity from, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        PlayStore.awaitWithClock(() -> {
            Intent next;
            // Every started intent popped before the match is discarded, so a later call for
            // another type cannot find it.
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // Null only if awaitWithClock returns without the condition having held.
        return found[0];
    }
}
