/*
 * Robolectric tests of the settings jobs against the test backend, each opened from the settings
 * hub reached through the home screen's avatar. `startHome` logs a new user in and builds the home
 * activity, keeping its controller for lifecycle steps. `openSettings` adds the avatar click.
 * Tests then drive settings pages and dialogs through views found by id or text. They check the
 * outcome on the backend, mainly through `awaitBackend`, or through analytics, tokens or started
 * intents. `dialog` finds the shown dialog fragment's view by searching nested fragment managers.
 * Before each test the backend and the chat binding are set up; after it, posted work is drained
 * and the play store helper is closed.
 */
package com.landanex.dating.chat.settings;

import static com.landanex.dating.chat.host.Screens.find;
import static com.landanex.dating.chat.host.Screens.row;
import static com.landanex.dating.chat.host.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.adjust.sdk.Adjust;
import com.appyvet.rangebar.RangeBar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.HomeActivity;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.activities.SettingsLegalShowHtmlActivity;
import com.landanex.dating.chat.fragments.setting.SettingsAgeRangeFragment;
import com.landanex.dating.chat.host.AppServers;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.system.SystemConfigHelper;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.tracking.EventTrackCode;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** The settings jobs, each from the settings screen the user opens with the avatar on the home screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsTest {

    /**
     * Set by `startHome`; `memberSetsWhoCanContactMeAndBackLeavesOnceSaved` builds its own home
     * and leaves this unset.
     */
    private IWMyProfile me;
    private HomeActivity home;
    /**
     * Only `startHome` sets this controller; the lifecycle test uses it to pause, stop, restart
     * and resume the same home activity.
     */
    private ActivityController<HomeActivity> homeScreen;

    /** Logs a new user in and starts the home screen. */
    private void startHome() throws Exception {
        me = TestSession.loggedInUser("set", 2);
        homeScreen = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        home = homeScreen.get();
    }

    /** Waits for the system config that the home screen loads 3 s after it starts (it switches "who can contact me" on). */
    private void awaitAgeRangeSetting() {
        // Idling 4 s of looper time covers the 3 s delay, so the config request has been sent
        // before the wait for its answer.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        TestSession.await(() -> SystemConfigHelper.isAgeRangeEnable(home));
    }

    /** Waits until the backend's answer to the user's GET of path passes the test. */
    private static void awaitBackend(long userId, String path, java.util.function.Predicate<String> test) {
        // `callAs` can throw checked exceptions, which a condition lambda cannot pass on, so any
        // failure is rethrown as an `AssertionError` and ends the test.
        TestSession.await(() -> {
            try {
                return test.test(AppServers.backend().callAs(userId, path));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Logs a new user in, starts the home screen and opens the settings with the avatar. */
    private void openSettings() throws Exception {
        startHome();
        openSettingsFromHome();
    }

    private void openSettingsFromHome() {
        // The avatar appears only once the home feed has bound, so the test waits for it before
        // clicking.
        TestSession.await(() -> home.findViewById(R.id.rl_fragment_home_community_avatar) != null);
        home.findViewById(R.id.rl_fragment_home_community_avatar).performClick();
        // The alerts header's text is used as the sign that the settings hub is on screen.
        TestSession.await(() -> text(home, home.getString(R.string.ls_set_settings_header_alerts)) != null);
    }

    /**
     * Every test needs the backend and the chat service binding before the home activity is built.
     */
    @Before
    public void startServers() throws Exception {
        AppServers.backend();
        ChatServiceBinding.install();
    }

    /** Runs what the last click posted (ButterKnife re-enables its clicks on the main looper). */
    @After
    public void finishPostedWork() {
        ShadowLooper.idleMainLooper();
        // Closes whatever `PlayStore` opened, including for tests that never used it.
        PlayStore.close();
    }

    /**
     * The config wait comes before opening settings, so the contact row has its final behaviour
     * when it is tapped.
     */
    @Test
    public void nonMemberGetsThePaywallForWhoCanContactMe() throws Exception {
        startHome();
        awaitAgeRangeSetting();
        openSettingsFromHome();
        row(text(home, home.getString(R.string.ls_set_settings_contact_pop_header))).performClick();
        Intent paywall = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentBuyMemberActivity.class.getName(), paywall.getComponent().getClassName());
        // The extra names where the purchase started.
        assertEquals("WHO_CAN_SEE_ME", paywall.getStringExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME"));
    }

    @Test
    public void memberSetsWhoCanContactMeAndBackLeavesOnceSaved() throws Exception {
        // The member is set up through the store helper, which returns its user id. The home
        // activity is then built directly, without `startHome`.
        long meId = PlayStore.newMember("age");
        home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        awaitAgeRangeSetting();
        openSettingsFromHome();
        row(text(home, home.getString(R.string.ls_set_settings_contact_pop_header))).performClick();
        // the loading view goes once the saved range is shown on the bar
        TestSession.await(() -> home.findViewById(R.id.refresh_layout_fragment_age_range) != null
                && home.findViewById(R.id.refresh_layout_fragment_age_range).getVisibility() == View.GONE);
        // the pins moved to 25 and 40 (tick 0 is 18)
        ((RangeBar) home.findViewById(R.id.range_bar_fragment_age_range)).a(7, 22);
        // leaving saves the range
        home.onBackPressed();
        // The answer must match this JSON exactly, keys in this order. The ticks come from 18 + 7
        // = 25 and 18 + 22 = 40.
        awaitBackend(meId, "me/age_range", answer -> answer.equals("{\"min_age\":25,\"max_age\":40}"));
        // once it is saved, the screen leaves for the settings hub by itself
        TestSession.await(() -> Screens.fragment(home, SettingsAgeRangeFragment.class) == null);
        // The alerts header being shown again proves the user is back on the settings hub.
        assertNotNull(text(home, home.getString(R.string.ls_set_settings_header_alerts)));
    }

    @Test
    public void unblocksBlockedUser() throws Exception {
        // The user to block is registered first; `openSettings` then logs a different new user in,
        // who becomes `me`.
        IWMyProfile blocked = TestSession.loggedInUser("blk", 1);
        openSettings();
        long meId = me.getAccount().getUser_id();
        // blocked earlier from the user's profile
        AppServers.backend().callAs(meId, "blocks/add", "user_id", String.valueOf(blocked.getAccount().getUser_id()));
        row(text(home, home.getString(R.string.ls_set_settings_header_blocked))).performClick();
        TestSession.await(() -> text(home, blocked.getAccount().getNickname()) != null);
        ListView list = home.findViewById(R.id.black_list_view);
        // Positions count header views, so `getHeaderViewsCount()` is the first data row, the one
        // blocked user.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        TestSession.await(() -> dialog(home.getSupportFragmentManager()) != null);
        dialog(home.getSupportFragmentManager()).findViewById(R.id.confirm_btn).performClick();
        // Unblocking is confirmed when the backend's block list no longer contains the nickname.
        awaitBackend(meId, "blocks", answer -> !answer.contains(blocked.getAccount().getNickname()));
    }

    @Test
    public void switchesOffMessageNotifications() throws Exception {
        openSettings();
        row(text(home, home.getString(R.string.ls_set_settings_header_alerts))).performClick();
        // The switch must be bound and on before it is tapped, or the tap would switch it on, not
        // off.
        TestSession.await(() -> home.findViewById(R.id.rl_item_notification_setting_switch) != null
                && ((Switch) home.findViewById(R.id.switch_item_notification_setting)).isChecked());
        // the first row is the message notifications
        home.findViewById(R.id.rl_item_notification_setting_switch).performClick();
        TestSession.await(() -> dialog(home.getSupportFragmentManager()) != null);
        // Turning message notifications off asks for confirmation first.
        dialog(home.getSupportFragmentManager()).findViewById(R.id.tv_dialog_switch_off_notification_yes).performClick();
        // leaving the screen saves the change
        home.onBackPressed();
        long meId = me.getAccount().getUser_id();
        // `0` for `message` is how the backend's settings answer shows the switch off.
        awaitBackend(meId, "me/settings", answer -> answer.contains("\"message\":0"));
    }

    @Test
    public void deletesProfileWithReasonAndPassword() throws Exception {
        openSettings();
        // The token is read before deleting, since the account's saved session may be cleared
        // afterwards.
        String token = IWAccessToken.getSaved().getAccess_token();
        chooseOnDeletePage(R.id.delete_btn);
        ((EditText) home.findViewById(R.id.reasons_et)).setText("Found someone");
        ((EditText) home.findViewById(R.id.password_et)).setText(TestSession.PASSWORD);
        // The reason and the correct password are filled in first, then submitted.
        home.findViewById(R.id.menu_submit).performClick();
        String id = String.valueOf(me.getAccount().getUser_id());
        backend.BackendServer server = AppServers.backend();
        // a deleted account's sessions end
        TestSession.await(() -> !server.isValidToken(id, token));
    }

    @Test
    public void wrongPasswordOnDeletePageTellsSoAndTheThirdSendsTheVerificationMail() throws Exception {
        openSettings();
        chooseOnDeletePage(R.id.delete_btn);
        ((EditText) home.findViewById(R.id.reasons_et)).setText("Found someone");
        // Each wrong password expects these three messages in turn: the wrong-password text twice,
        // then the mail-sent text on the third try.
        String[] shown = {home.getString(R.string.ls_reg_notification_pw_wrong_android),
                home.getString(R.string.ls_reg_notification_pw_wrong_android), home.getString(R.string.ls_set_notification_mail_sent)};
        for (String expected : shown) {
            ((EditText) home.findViewById(R.id.password_et)).setText("wrong-pass");
            home.findViewById(R.id.menu_submit).performClick();
            TestSession.await(() -> text(home, expected) != null);
            // the message goes before the next try
            TestSession.await(() -> TestSession.passTime() && text(home, expected) == null);
        }
        // After three wrong tries the account still exists and its session is still valid.
        assertTrue(AppServers.backend().isValidToken(String.valueOf(me.getAccount().getUser_id()), IWAccessToken.getSaved().getAccess_token()));
    }

    @Test
    public void deactivatesProfileWithPickedReason() throws Exception {
        openSettings();
        // The token is kept so the test can watch it become invalid once the account is
        // deactivated.
        String token = IWAccessToken.getSaved().getAccess_token();
        chooseOnDeletePage(R.id.deactivate_btn);
        // deactivating shows the explanation row; the reason comes from the reasons dialog
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_fragment_settings_profile_delete_question).getVisibility());
        home.findViewById(R.id.reason_btn).performClick();
        TestSession.await(() -> dialog(home.getSupportFragmentManager()) != null);
        ListView reasons = find(dialog(home.getSupportFragmentManager()), ListView.class);
        // Position 0 picks the first reason in the dialog's list.
        reasons.performItemClick(null, 0, 0);
        // The reasons dialog closes after a delay, so 1 s of looper time is run first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSession.await(() -> dialog(home.getSupportFragmentManager()) == null);
        ((EditText) home.findViewById(R.id.password_et)).setText(TestSession.PASSWORD);
        home.findViewById(R.id.menu_submit).performClick();
        String id = String.valueOf(me.getAccount().getUser_id());
        backend.BackendServer server = AppServers.backend();
        // Deactivation also ends the session; the analytics check below tells it apart from
        // deletion.
        TestSession.await(() -> !server.isValidToken(id, token));
        // the app answers the outcome as a deactivation, not a deletion
        TestSession.await(() -> FirebaseAnalytics.getInstance(home).getLoggedEvents().stream()
                .anyMatch(e -> e.name.equals(EventTrackCode.PROFILE_DEACTIVATED.getTrackName())));
    }

    @Test
    public void sendsSupportQuestion() throws Exception {
        // Picking the category also logs in a new user and opens the support page.
        pickSupportCategory();
        ((EditText) home.findViewById(R.id.rt_fragment_settings_support_inquiry)).setText("The chat does not load");
        home.findViewById(R.id.tv_fragment_settings_support_send).performClick();
        backend.BackendServer server = AppServers.backend();
        // The backend records each question as the user id, then " 2: ", then the text. The test
        // looks for that exact entry.
        TestSession.await(() -> server.supportQuestions().contains(
                me.getAccount().getUser_id() + " 2: The chat does not load"));
    }

    /** The app left right after a support category is picked, before the dialog closes by itself: back in the app, the page shows without it. */
    @Test
    public void appLeftRightAfterPickingASupportCategoryKeepsThePage() throws Exception {
        pickSupportCategory();
        // Pausing and stopping the screen, then idling 1 s, lets the dialog's delayed close come
        // due while the activity is stopped.
        homeScreen.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The same activity is restarted and resumed, not recreated, so the support page and its
        // fragments are the original ones.
        homeScreen.restart().resume();
        TestSession.await(() -> dialog(home.getSupportFragmentManager()) == null);
        // The page's category selector must still be there once the dialog is gone.
        assertNotNull(home.findViewById(R.id.rl_fragment_settings_support_select_category));
    }

    @Test
    public void changesEmail() throws Exception {
        openSettings();
        row(text(home, home.getString(R.string.ls_set_settings_header_mail))).performClick();
        TestSession.await(() -> home.findViewById(R.id.change_email_et) != null);
        // The address includes the user id, so every run's new user gets its own e-mail.
        String email = "new" + me.getAccount().getUser_id() + "@example.org";
        EditText emailField = home.findViewById(R.id.change_email_et);
        emailField.setText(email);
        // the user leaves the e-mail field for the password field
        emailField.getOnFocusChangeListener().onFocusChange(emailField, false);
        ((EditText) home.findViewById(R.id.change_email_password_et)).setText(TestSession.PASSWORD);
        home.findViewById(R.id.menu_submit).performClick();
        // The check reads the profile stored in the app, not the screen, until it holds the new
        // address.
        TestSession.await(() -> email.equals(((IWMyProfile) new IWMyProfile().getObject()).getAccount().getEmail()));
        // The backend's own `me` answer must also carry the new address.
        assertTrue(AppServers.backend().callAs(me.getAccount().getUser_id(), "me").contains(email));
    }

    @Test
    public void changesPassword() throws Exception {
        openSettings();
        row(text(home, home.getString(R.string.ls_set_settings_header_password))).performClick();
        TestSession.await(() -> home.findViewById(R.id.current_password_et) != null);
        ((EditText) home.findViewById(R.id.current_password_et)).setText(TestSession.PASSWORD);
        ((EditText) home.findViewById(R.id.new_password_et)).setText("another456");
        ((EditText) home.findViewById(R.id.repeat_password_et)).setText("another456");
        home.findViewById(R.id.menu_submit).performClick();
        // the new password logs in once the change is through
        AtomicReference<Object> login = new AtomicReference<>("none yet");
        // Each poll resends the login when the last answer was an error (non-null, not a profile)
        // and clears the slot; null means a request is still on its way. The wait ends on a
        // profile, meaning the new password worked. For example: "none yet" sends a login; null
        // waits; an error sends another.
        TestSession.await(() -> {
            Object answer = login.get();
            if (answer != null && !(answer instanceof IWMyProfile)) {
                login.set(null);
                new ApiClient(home).login(me.getAccount().getNickname(), "another456", login::set, login::set);
            }
            return answer instanceof IWMyProfile;
        });
    }

    @Test
    public void requestsPasswordResetMailFromChangePassword() throws Exception {
        openSettings();
        row(text(home, home.getString(R.string.ls_set_settings_header_password))).performClick();
        // The reset link is on the change-password page and appears once that page has bound.
        TestSession.await(() -> home.findViewById(R.id.forget_password_btn) != null);
        home.findViewById(R.id.forget_password_btn).performClick();
        // shown only when the backend accepted the reset request for the account's address
        TestSession.await(() -> text(home, home.getString(R.string.ls_reg_notification_pw_mail_sent)) != null);
    }

    @Test
    public void ratesTheAppInTheStore() throws Exception {
        openSettings();
        home.findViewById(R.id.llProfileAndSettingsRating).performClick();
        Intent store = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        // the marketing event reaches the analytics services under its name and token
        assertTrue(FirebaseAnalytics.getInstance(home).getLoggedEvents().stream()
                .anyMatch(e -> e.name.equals(EventTrackCode.RATING_US.getTrackName())));
        // The same event is checked in both trackers: by track name in Firebase and by track code
        // as Adjust's event token.
        assertTrue(Adjust.getDefaultInstance().getTrackedEvents().stream()
                .anyMatch(e -> e.getEventToken().equals(EventTrackCode.RATING_US.getTrackCode())));
    }

    @Test
    public void opensPrivacyPolicyFromLegalDocuments() throws Exception {
        openSettings();
        home.findViewById(R.id.legal_btn).performClick();
        TestSession.await(() -> dialog(home.getSupportFragmentManager()) != null);
        ListView documents = dialog(home.getSupportFragmentManager()).findViewById(R.id.dialog_list_view);
        // Position 2 is the third entry of the legal documents list.
        documents.performItemClick(null, 2, 2);
        Intent page = Shadows.shadowOf(home).getNextStartedActivity();
        // The started intent is used to build the legal page, which is checked separately.
        SettingsLegalShowHtmlActivity legal = Robolectric.buildActivity(SettingsLegalShowHtmlActivity.class, page).setup().get();
        WebView web = find(legal.getWindow().getDecorView(), WebView.class);
        // The loaded URL is also the assertion message, so a failure shows which page was loaded.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(), Shadows.shadowOf(web).getLastLoadedUrl().endsWith("/privacy-policy"));
    }

    /** Opens the support page from settings and picks "technical issue" in its category dialog. */
    private void pickSupportCategory() throws Exception {
        // Only this helper calls `openSettings`, which logs in a new user and starts the home
        // screen.
        openSettings();
        row(text(home, home.getString(R.string.ls_set_setting_header_faq))).performClick();
        TestSession.await(() -> home.findViewById(R.id.rl_fragment_settings_support_select_category) != null);
        home.findViewById(R.id.rl_fragment_settings_support_select_category).performClick();
        TestSession.await(() -> dialog(home.getSupportFragmentManager()) != null);
        // The dialog's close after this pick is left to the caller, which waits for it or leaves
        // the app first.
        dialog(home.getSupportFragmentManager()).findViewById(R.id.technical_issue_rl_btn).performClick();
    }

    /** Opens the delete page from settings and picks delete or deactivate in its dialog. */
    private void chooseOnDeletePage(int buttonId) {
        // Starts from the settings hub. The delete row opens the delete page, and its action
        // button opens the choice dialog.
        row(text(home, home.getString(R.string.ls_set_settings_header_delete))).performClick();
        TestSession.await(() -> home.findViewById(R.id.action_btn) != null);
        home.findViewById(R.id.action_btn).performClick();
        TestSession.await(() -> dialog(home.getSupportFragmentManager()) != null);
        dialog(home.getSupportFragmentManager()).findViewById(buttonId).performClick();
        // the dialog closes a moment after the choice
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Waiting for the dialog to be gone keeps later id lookups from reaching into it.
        TestSession.await(() -> dialog(home.getSupportFragmentManager()) == null);
    }

    /** The view of the shown dialog fragment, searched through the child fragment managers. */
    static View dialog(FragmentManager fm) {
        // The search is depth-first. Each fragment is checked, then its child fragments, before
        // the next sibling, so the first dialog fragment with a view is returned.
        for (Fragment f : fm.getFragments()) {
            // A dialog fragment without a view is skipped, and the search still goes into its
            // children.
            if (f instanceof DialogFragment && f.getView() != null) {
                return f.getView();
            }
            View inner = dialog(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        // Null means no dialog is shown; callers poll until it appears or goes.
        return null;
    }
}
