/*
 * Base screen that the app's activities extend, tying each one to the shared XMPP service, the
 * application-wide job queue, the EventBus and the snackbar, progress and dialog helpers. Between
 * onStart and onStop it binds XMPPService through one ServiceConnection. A static counter of
 * started screens posts a sticky AppStartedEvent when the first screen starts and disconnects an
 * idle XMPP connection when the last one stops. Between onResume and onPause it is registered on
 * EventBus, so its onEvent and onEventMainThread handlers run only while the screen is resumed.
 * Work leaves the screen as ContextJob objects put on the queue taken in onCreate, which must run
 * before forwardEvent, the tracking calls or the delayed enqueue are used; deep links arrive as
 * Screen values in intent extras and openScreen dispatches them.
 */
package com.landanex.dating.chat.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.navigation.Screen;
import com.landanex.dating.chat.dialog.AccessDialog;
import com.landanex.dating.chat.dialog.AppUpdateDialog;
import com.landanex.dating.chat.dialog.ConfirmDialog;
import com.landanex.dating.chat.dialog.DialogManager;
import com.landanex.dating.chat.dialog.SingleShowDialogFragment;
import com.landanex.dating.chat.events.ActivityActionEvent;
import com.landanex.dating.chat.events.FakeCheckStatusEvent;
import com.landanex.dating.chat.t.fakecheck.FakeCheckManager;
import com.landanex.dating.chat.events.AppStartedEvent;
import com.landanex.dating.chat.app.events.ErrorFlagEvent;
import com.landanex.dating.chat.app.events.StringHolderP;
import com.landanex.dating.chat.app.events.LogoutActionEvent;
import com.landanex.dating.chat.app.events.LogoutEvent;
import com.landanex.dating.chat.events.ConnectionConflictEvent;
import com.landanex.dating.chat.values.TextFlag;
import com.landanex.dating.chat.events.date.ChatEventReceived;
import com.landanex.dating.chat.events.dialog.AccessDialogEvent;
import com.landanex.dating.chat.o.flags.FlagHolder;
import com.landanex.dating.chat.o.placeholders.PlainMarker;
import com.landanex.dating.chat.events.update.AppUpdateEvent;
import com.landanex.dating.chat.events2.CountHolder;
import com.landanex.dating.chat.events2.PositionTimestamp;
import com.landanex.dating.chat.events2.TokenExpiredEvent;
import com.landanex.dating.chat.events2.UserUnreadChanged;
import com.landanex.dating.chat.facebook.FacebookLoginSuccessCallback;
import com.landanex.dating.chat.facebook.FacebookUtils;
import com.landanex.dating.chat.fragments.GalleryRecycleFragment;
import com.landanex.dating.chat.fragments.datemanager.DateSelectWinnerActivity;
import com.landanex.dating.chat.fragments.PaymentOverviewFragment;
import com.landanex.dating.chat.fragments.quiz.QuizCategoryFragment;
import com.landanex.dating.chat.fragments.setting.ProfileAndSettingsFragment;
import com.landanex.dating.chat.fragments.setting.SettingsBlockUsersListFragment;
import com.landanex.dating.chat.fragments.setting.SettingsChangeEmailFragment;
import com.landanex.dating.chat.fragments.setting.SettingsChangePasswordFragment;
import com.landanex.dating.chat.fragments.setting.SettingsProfileDeleteFragment;
import com.landanex.dating.chat.fragments.setting.SettingsSupportFragment;
import com.landanex.dating.chat.helpers.activity.ActivityActionHelper;
import com.landanex.dating.chat.app.requests.ClearAllDataJob;
import com.landanex.dating.chat.app.requests.ContextJob;
import com.landanex.dating.chat.app.requests.JobQueue;
import com.landanex.dating.chat.app.requests.LogoutJob;
import com.landanex.dating.chat.jobs.RefreshTokenJob;
import com.landanex.dating.chat.app.requests.SendFcmTokenRequest;
import com.landanex.dating.chat.app.requests.UserProfileDetailJob;
import com.landanex.dating.chat.r.recovery.RecoverThreadRequest;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.LogoutAction;
import com.landanex.dating.chat.models.chat.IWPushNotificationPayload;
import com.landanex.dating.chat.network.RequestManager;
import com.landanex.dating.chat.tracking.AnalyticsManager;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.JsonUtils;
import com.landanex.dating.chat.utils.KeyboardUtils;
import com.landanex.dating.chat.utils.MatchMessageUtils;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.views.LoadingDialog;
import com.landanex.dating.chat.views.snackbar.IWSnackbar;
import com.landanex.dating.chat.xmpp.ServiceCallback;
import com.landanex.dating.chat.xmpp.XMPPService;
import com.landanex.dating.chat.xmpp.XmppMessageHandler;

import d.d.a.a.a_2;

import d.s.a.f_2;

import de.greenrobot.event.EventBus;

import java.util.Map;

import k.b.a.h_2;
import k.b.a.j_2;

import org.jivesoftware.smack.packet.Message;

/**
 * This activity contains most of common functionalities for all different activities, such as:
 * - event handling functionality for rebinding XMPP, app update, handling network access failure etc.
 * - related to xmpp service, such as connect, disconnect and message sending
 * - logout from application functionality is handled here too
 * - snackbar messages, progress dialog and deep link handling
 */

public class BaseActivity extends h_2 implements ServiceCallback {

    /**
     * Static, so one value is shared by every screen in the process; in this class only
     * showErrorScreen writes it, setting it to true, which limits that method to starting
     * ErrorActivity once.
     */
    protected static boolean errorShown = false;
    /**
     * Counts instances between onStart and onStop. Example: A starts (1), then B starts (2), then
     * A stops (1), so nothing is disconnected; when B stops the count reaches 0 and
     * disconnectIdleXmpp runs. On a normal switch the new screen's onStart comes before the old
     * screen's onStop, so the count does not pass through 0.
     */
    private static int startedCount = 0;
    /**
     * True only when bindService in onStart returned true; onStop clears it after unbinding, and
     * onServiceConnected ignores a connection that arrives while it is false.
     */
    protected boolean bound = false;
    /**
     * Set in onServiceConnected and null before that, after onStop and after
     * onServiceDisconnected; callers check both bound and this field before using it.
     */
    protected XMPPService xmppService;
    /**
     * AnalyticsManager taken from the application in onCreate; the sendCommand,
     * sendCommandWithParams and sendParams tracking calls all go through it, so they need onCreate
     * to have run.
     */
    protected AnalyticsManager xmppMessenger;
    private LoadingDialog progressDialog;
    private DialogManager dialogHelper;
    /**
     * Built in onCreate with the screen's simple class name; onDestroy calls cancelRequests on it.
     */
    private RequestManager screenLogger;
    /**
     * The application-wide JobQueue, the same object for every screen; forwardEvent enqueues into
     * it and logout cancels its API jobs.
     */
    private JobQueue fragmentRouter;
    private IWSnackbar snackbar;
    /**
     * Created fresh in onCreate; forwardEventDelayed hands it each delayed enqueue and onDestroy
     * passes it null.
     */
    private a_2 delayedRunner;
    /**
     * Optional; while null, every tap outside a focused EditText clears the focus and hides the
     * keyboard.
     */
    private TouchInterceptor touchInterceptor;

    /**
     * Cached in onCreate and used as the snackbar anchor whenever no anchor view is given or
     * found.
     */
    private View decorView;

    /**
     * One instance per screen, so the unbindService call in onStop receives the same object that
     * bindService got in onStart.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            if (bound) {
                // Unwraps the service from the local binder handed to this process.
                xmppService = (XMPPService) ((XMPPService.LocalBinder) service)
                        .getService().get();
                // Each new binding points the service's callback at this screen, so onStateChanged
                // here receives the connection state changes.
                xmppService.setCallback(BaseActivity.this);
                xmppService.connect();
                // Runs right after connect() is requested, so the connection may still be in
                // progress when subclasses react to it.
                onXmppConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // The system calls this when the service goes away; dropping the reference makes
            // sendXmppMessage and rebindXmppIfNeeded skip the service until a new bind delivers
            // one.
            xmppService.disconnect();
            xmppService = null;
        }
    };

    /**
     * Logout, logoutWithoutScreen and the LogoutEvent handler do nothing while this returns true.
     */
    private boolean isSplashScreen() {
        return this instanceof SplashActivity;
    }

    /**
     * Builds a full-width view as tall as the status bar, filled with the colour; only the
     * pre-Lollipop branch of setStatusBarColor uses it, adding it to the decor view behind the
     * translucent bar.
     */
    private View createStatusBarView(int colorId) {
        View v = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.getStatusBarHeight(this));
        v.setLayoutParams(layoutParams);
        v.setBackgroundColor(getResources().getColor(colorId));
        return v;
    }

    /**
     * Disconnects only when bound and XMPPService reports itself inactive. If bindService
     * succeeded but no connection was delivered yet, xmppService is still null; the
     * NullPointerException is caught and bound is cleared instead.
     */
    protected void disconnectIdleXmpp() {
        if (bound && !XMPPService.isActive()) {
            try {
                xmppService.disconnect();
            } catch (NullPointerException e) {
                bound = false;
            }
        }
    }

    /**
     * Checks the flags in the order password, Facebook, Google and returns 3, 2 or 1 for the first
     * one set to 1. Example: have_password 0, have_facebook 1 and have_google 1 gives 2. With no
     * stored profile or no flag set, the result falls back to 3.
     */
    public int getLoginType() {
        IWMyProfile iwMyProfile = (IWMyProfile) new IWMyProfile().getObject();
        if (iwMyProfile != null) {
            IWMyProfile.AccountEntity accountEntity = iwMyProfile.getAccount();
            if (accountEntity.getHave_password() == 1) {
                return 3;
            } else if (accountEntity.getHave_facebook() == 1) {
                return 2;
            } else if (accountEntity.getHave_google() == 1) {
                return 1;
            }
        }

        return 3;
    }

    public RequestManager getScreenLogger() {
        return screenLogger;
    }

    /**
     * Reads the static state of XMPPService, so it answers even when this screen holds no binding.
     */
    public int getXmppState() {
        return XMPPService.getConnectionState();
    }

    public DialogManager getDialogHelper() {
        return dialogHelper;
    }

    /**
     * Builds an empty IWMyProfile and returns what its getObject yields; hasProfile and isPremium
     * treat a null result as no profile.
     */
    public IWMyProfile getMyProfile() {
        return (IWMyProfile) new IWMyProfile().getObject();
    }

    public String getAccessToken() {
        return IWAccessToken.getAccessToken();
    }

    public long getMyUserId() {
        return IWAccessToken.getMyUserId();
    }

    /**
     * Safe before onCreate, when the dialog is still null.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A missing profile counts as not premium.
     */
    public boolean isPremium() {
        IWMyProfile iwMyProfile = (IWMyProfile) new IWMyProfile().getObject();
        return iwMyProfile != null ? iwMyProfile.isPremiumMember() : false;
    }

    public boolean hasProfile() {
        return (IWMyProfile) new IWMyProfile().getObject() != null;
    }

    public void setDefaultStatusBarColor() {
        setStatusBarColor(R.color.default_status_bar_color);
    }

    /**
     * Skipped on ErrorActivity itself, and skipped once the static flag is set by any screen.
     */
    public void showErrorScreen() {
        if (!errorShown && !(this instanceof ErrorActivity)) {
            Intent i = new Intent(this, ErrorActivity.class);
            startActivity(i);
            errorShown = true;
        }
    }

    /**
     * Always makes the dialog cancelable; setProgressCancelable(false) shows it without that.
     */
    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    /**
     * Enqueues a SendFcmTokenRequest only when a user id above 0 exists, FCM_TOKEN_PROCESSED is
     * false and a non-empty FCM_TOKEN is stored. This method never sets FCM_TOKEN_PROCESSED, so
     * each call enqueues again while the flag stays false.
     */
    public void sendFcmToken() {
        if( getMyUserId() > 0 && !SharedPrefs.getBoolean2(getApplicationContext(), "FCM_TOKEN_PROCESSED", false) ){
            String token = SharedPrefs.getString2(getApplicationContext(), "FCM_TOKEN");
            if(token != null && !token.isEmpty()) {
                forwardEvent(new SendFcmTokenRequest(getMyUserId(), token, this));
                f_2.a("FCM Firebase token queued");
            }
        }
    }

    /**
     * Shows error message
     *
     * @param message error message
     */
    public void showErrorMessage(final String message) {
        // If the layout has no root_layout, findViewById yields null and showSnackbar anchors the
        // message on the decor view.
        showSnackbar(message, R.color.slide_notification_error_color, findViewById(R.id.root_layout));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first finger-down is examined. A down outside the focused EditText clears its
        // focus and hides the keyboard unless an interceptor returns false. Every path still
        // passes the event to super, so a tapped button below the field both hides the keyboard
        // and receives its own touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isTouchInterceptEnabled()) {
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                Rect outRect = new Rect();
                // Fills outRect with the field's visible area so it can be tested against the raw
                // touch point.
                view.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    // True when no interceptor is set or when the interceptor approves this event.
                    if ( (touchInterceptor != null && touchInterceptor.intercept(ev) ) || touchInterceptor == null) {
                        view.clearFocus();
                        KeyboardUtils.hideKeyboardForView((EditText) view);
                    } else {
                        return super.dispatchTouchEvent(ev);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows success message
     *
     * @param message success message
     */
    public void showSuccessMessage(final String message) {
        showSnackbar(message, R.color.slide_notification_success_color, findViewById(R.id.root_layout));
    }

    /**
     * On activity result handling
     *
     * @param requestCode first parameter
     * @param resultCode  second parameter
     * @param data        third parameter
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9801 with result code 1 shows a success snackbar; every other result
        // is left to super and to subclasses.
        if (requestCode == 9801) {
            if (resultCode == 1) {
                showSuccessMessage(getResources().getString(R.string.ls_set_notification_question));
            }
        }
    }

    /**
     * On create
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order of steps sets up the helpers and decorView before the extras are read, so a
        // snackbar shown while handling the launch already has an anchor.
        screenLogger = new RequestManager(getClass().getSimpleName());
        delayedRunner = new a_2();

        // Shared queue owned by the application; forwardEvent silently drops jobs while this is
        // null.
        fragmentRouter = IWApplication.getInstance().getJobManagerHolder();
        progressDialog = LoadingDialog.create(getActivity2());

        decorView = getWindow().getDecorView();

        // A launch from a notification carries the push payload as JSON under "raw"; it is parsed
        // with Gson into IWPushNotificationPayload and passed to XmppMessageHandler. Any parse or
        // handling failure is caught and printed, so the screen still opens.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // handle notification if opening by notification
                if (extras.containsKey("raw")) {
                    XmppMessageHandler.fromPushPayload(JsonUtils.createGson().fromJson(extras.getString("raw"), IWPushNotificationPayload.class));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        dialogHelper = DialogManager.getInstance();
        xmppMessenger = IWApplication.getInstance().getHttpClientFactory();
    }

    /**
     * On destroy this activity
     */
    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog first keeps its window from staying attached to the
        // destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (screenLogger != null) {
            // Cancels the requests held by this screen's RequestManager, so they are not left
            // running for a screen that is gone.
            screenLogger.cancelRequests();
        }

        if (delayedRunner != null) {
            delayedRunner.a(null);
        }

        super.onDestroy();
    }

    /**
     * Upgrade version event handling
     *
     * @param event upgrade event
     */
    public void onEvent(final AppUpdateEvent event) {
        FragmentManager manager = getSupportFragmentManager();
        AppUpdateDialog appUpdateFragment = (AppUpdateDialog) manager
                .findFragmentByTag(AppUpdateDialog.class.getName());

        // A forced update skips this block and is always offered. A non-forced one is skipped when
        // the stored SHOW_UPDATE_VERSION equals the event's version and the server time is still
        // before a non-zero SHOW_UPDATE_NEXT. Example: stored version 120 and next-show 1,000,000;
        // event version 120 at time 900,000 returns, while time 1,100,000 or event version 121
        // shows the dialog.
        if (!event.isForceUpdate()) {
            long nextShow = 0;
            int version = 0;
            int currentVersion;
            try {
                nextShow = SharedPrefs.getLong2(getBaseContext(), "SHOW_UPDATE_NEXT", 0L);
                version = SharedPrefs.getInt2(getBaseContext(), "SHOW_UPDATE_VERSION", 0);
            } catch (ClassCastException e) {
                nextShow = 0;
            }

            currentVersion = event.getVersion();

            long currentTime = DateUtils.currentServerTimeMillis();

            if (version == currentVersion && (nextShow != 0 && currentTime < nextShow)) {
                return;
            }
        }

        // Reusing a dialog already found under the tag keeps a second update dialog from being
        // created.
        if (appUpdateFragment == null) {
            appUpdateFragment = AppUpdateDialog.newInstance(event.isForceUpdate(), event.getVersion(), event.getDescription());
        }

        // Showing a fragment that is already added throws in the fragment manager, so an added,
        // visible or removing dialog is left as it is.
        if (!appUpdateFragment.isAdded() && !appUpdateFragment.isVisible()
                && !appUpdateFragment.isRemoving()) {
            appUpdateFragment.show(manager, AppUpdateDialog.class.getName());
        }
    }

    /**
     * Network state event handling
     *
     * @param isActive network state event
     */
    @SuppressWarnings("JavaDoc")
    public void onEventMainThread(final FlagHolder isActive) {
        // A false flag shows the no-internet snackbar, except on ErrorActivity; a true flag asks a
        // known service to reconnect, and does nothing before the service is delivered.
        if (!isActive.getFlag() && !(this instanceof ErrorActivity)) {
            showErrorMessage(getResources().getString(R.string.ls_generic_notification_no_internet_android));
        } else if (isActive.getFlag() && xmppService != null) {
            // re-connect to xmpp
            xmppService.connect();
        }
    }

    /**
     * A purchase was verified and the profile saved as premium (PurchaseVerifyJob); the payment
     * screens override this.
     */
    public void onEventMainThread(PlainMarker event) {
    }

    @Override
    protected void onPause() {
        // Unregistering before super means no handler of this class or its subclasses runs once
        // the screen leaves the foreground.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        // Runs after registration so the service's callback is pointed back at the screen now in
        // front.
        rebindXmppIfNeeded();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binds only in builds where isXmppEnabled is true and when not already bound;
        // BIND_AUTO_CREATE starts the service if needed, and bound records whether binding
        // succeeded.
        if (isXmppEnabled() && !bound) {
            bound = bindService(new Intent(this, XMPPService.class),
                    serviceConnection, BIND_AUTO_CREATE);
        }

        // Posted sticky only when the first screen starts, so subscribers that register later can
        // still receive it.
        if (startedCount == 0) {
            EventBus.getDefault().postSticky(new AppStartedEvent());
        }

        startedCount++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The guard keeps the counter from going below zero.
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0) {
            disconnectIdleXmpp();
        }

        // Every stop releases this screen's own binding and drops the service reference; the next
        // onStart binds again.
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
            xmppService = null;
        }
    }

    /**
     * Debug builds never bind the service; subclasses may override this to decide per screen.
     */
    protected boolean isXmppEnabled() {
        return !IWApplication.getInstance().isDebugBuild();
    }

    protected void rebindXmppIfNeeded() {
        // An intent carrying QUIT_APP_FLAG, which the LogoutEvent handler puts on its HomeActivity
        // intent, skips the reconnect, so a logout does not bring the connection back.
        if (!getIntent().getBooleanExtra("QUIT_APP_FLAG", false)) {
            if (bound && xmppService != null) {
                xmppService.setCallback(this);
                xmppService.connect();
            }
        }
    }

    /**
     * Unlike logout, this enqueues ClearAllDataJob with SHOW_NOTHING without cancelling the
     * queue's API jobs first.
     */
    public void logoutWithoutScreen() {
        if (!isSplashScreen()) {
            forwardEvent(new ClearAllDataJob(LogoutAction.SHOW_NOTHING, getActivity2()));
        }
    }

    @Override
    public void onStateChanged(final int state) {
        // Posted sticky, so a screen registering later can still read the latest CountHolder
        // state.
        f_2.a("SMACK - New state change - " + state);
        EventBus.getDefault().postSticky(new CountHolder(state));
    }

    public void setStatusBarColor( @ColorRes int statusBarColor) {
        // Lollipop and later colour the window's own status bar. KitKat makes the bar translucent
        // and places a coloured view under it on the decor view. Older versions change nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(statusBarColor));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarView = createStatusBarView(statusBarColor);
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(statusBarView);
        }
    }

    public void logout(final LogoutAction logoutAction) {
        // Local logout only: no LogoutJob is sent to the server.
        logout(logoutAction, false);
    }

    public void logout(final LogoutAction logoutAction, boolean sendToServer) {
        if (!isSplashScreen()) {
            // Cancels the API jobs still waiting on the shared queue before the data they would
            // use is cleared. LogoutJob, when requested, is enqueued ahead of ClearAllDataJob.
            fragmentRouter.cancelApiJobs();

            if (sendToServer) {
                forwardEvent(new LogoutJob(getActivity2()));
            }
            forwardEvent(new ClearAllDataJob(logoutAction, getActivity2()));
        }
    }

    public void forwardEvent(final ContextJob event) {
        // Jobs passed before onCreate has taken the queue are dropped without notice.
        if (fragmentRouter != null) {
            fragmentRouter.enqueueJob(event);
        }
    }

    public void forwardEventDelayed(final ContextJob event, long delay) {
        // Needs onCreate to have created delayedRunner; the lambda goes through forwardEvent, so
        // the null-queue rule above still applies when it runs.
        delayedRunner.a(() -> forwardEvent(event), delay);
    }

    /**
     * Position timestamp event
     *
     * @param event event holder
     */
    public void onEvent(final PositionTimestamp event) {
        // Only position 1 starts a RecoverThreadRequest with the event's timestamp; every other
        // position is ignored.
        if (event.getPosition() == 1) {
            forwardEvent(new RecoverThreadRequest(BaseActivity.this, event.getTimestamp()));
        }
    }

    public void showErrorSnackbar(final String errMessage, View anchorView) {
        // A null anchor makes showSnackbar fall back to the decor view.
        showSnackbar(errMessage, R.color.slide_notification_error_color, anchorView);
    }

    public void showSnackbarAction(String message, String actionTitle, View.OnClickListener listener) {
        // Anchored on root_layout in the success colour; showSnackbarInternal falls back to the
        // decor view if the layout has none.
        showSnackbarWithView(message, findViewById(R.id.root_layout), actionTitle, listener);
    }

    public void onEvent(TextFlag txt) {
        // A flagged event picks a rotating message from MatchMessageUtils, keyed by the
        // CHAT_CRUSH_RECEIVED_COUNT counter and the event's text; its action opens
        // YourCrushesActivity.
        if (txt.isFlagged()) {
            showSnackbarAction(MatchMessageUtils.getRotatingMessage(getBaseContext(),
                            "CHAT_CRUSH_RECEIVED_COUNT", txt.getText(), MatchMessageUtils.genericMatchMessages),
                    getString(R.string.ls_generic_matches_cta_android), v -> startActivity(new Intent(BaseActivity.this, YourCrushesActivity.class)));
        }
    }

    public void showSnackbarWithView(String message, View anchorView, String actionTitle, View.OnClickListener listener) {
        // Always uses the success colour, whatever the message says.
        showSnackbarInternal(message, actionTitle, R.color.slide_notification_success_color, anchorView, listener);
    }

    private void showSnackbar(final String text, @ColorRes int colorRes, View view) {
        // Empty or null text shows nothing and leaves the keyboard alone.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Without an anchor the snackbar goes straight onto the decor view and skips the
        // bottom-bar margin adjustment. With an anchor, showSnackbarInternal adds no action,
        // because the listener passed is null. If both are null nothing is shown.
        if (view == null && decorView != null) {
            snackbar = IWSnackbar.make(decorView, text, 8000);
            snackbar.setBackgroundColor(getResources().getColor(colorRes));
            snackbar.show();
            KeyboardUtils.hideKeyboardForActivity(getActivity2());

        } else if (view != null){
            showSnackbarInternal(text, "", colorRes, view, null);
        }
    }

    public void onEvent(TokenExpiredEvent event) {
        // Enqueues a token refresh whose result callback ignores the outcome.
        forwardEvent(new RefreshTokenJob(result -> {
            // do nothing
        }, BaseActivity.this));
    }

    public void onEvent(ChatEventReceived event) {
        String aiLevel = event.getCode();
        String messageText = null;

        // Each of four codes picks a message, two of them filled with the event's name; any other
        // code leaves messageText null and returns below.
        switch (aiLevel) {
            case "n059":
                messageText = getString(R.string.ls_dm_notification_date_confirmation, event.getName());
                break;

            case "n063":
                messageText = getString(R.string.ls_dm_notification_reminder_choose);
                break;

            case "n064":
                messageText = getString(R.string.ls_dm_notification_reminder_date);
                break;

            case "n062":
                messageText = getString(R.string.ls_dm_notification_apply_information, event.getName());
                break;
        }

        if (TextUtils.isEmpty(messageText)) {
            return;
        }

        // The action restarts HomeActivity with CLEAR_TOP, which finishes screens above an
        // existing HomeActivity, and asks it to show the date tab.
        showSnackbarAction(messageText, getString(R.string.ls_dm_notification_cta_generic), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // on cta click
                Intent intent = new Intent(IWApplication.getInstance(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("MAIN_ACTIVITY_SHOW_DATE_TAB", true);

                BaseActivity.this.startActivity(intent);
            }
        });
    }

    private void showSnackbarInternal(String message, String actionTitle, @ColorRes int colorRes, View anchorView, View.OnClickListener listener) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // A missing anchor falls back to the decor view; if that is missing too, nothing is shown,
        // but the keyboard is still hidden below.
        if (anchorView == null) {
            anchorView = decorView;
        }

        if (anchorView != null) {
            snackbar = IWSnackbar.make(anchorView, message, 8000);
            // An action button is added only when a listener is given; the title alone is not
            // enough.
            if (listener != null) {
                snackbar.setAction(actionTitle, listener);
            }

            snackbar.setBackgroundColor(getResources().getColor(colorRes));

            // fix for margin
            View bottomBar = findViewById(R.id.bottom_navigation_bar);
            // When the bottom navigation bar sits in place (translation 0), the snackbar gets a
            // bottom margin equal to the bar height, so it appears above the bar. Example: a
            // height that resolves to 168 px lifts it by 168 px. Once the bar is translated away,
            // the margin is reset to 0. The cast needs the snackbar's view to be inside a
            // CoordinatorLayout.
            if (bottomBar != null) {
                float translationY = bottomBar.getTranslationY();
                CoordinatorLayout.LayoutParams marginLayoutParams = (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();
                if (translationY == 0) {
                    marginLayoutParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.bottom_navigation_bar_height));
                } else {
                    marginLayoutParams.setMargins(0, 0, 0, 0);
                }

                snackbar.getView().setLayoutParams(marginLayoutParams);
            }
            snackbar.show();
        }

        KeyboardUtils.hideKeyboardForActivity(getActivity2());
    }

    /**
     * New message notification event
     *
     * @param unreadChanged UserUnreadChanged object
     */
    public void onEvent(final UserUnreadChanged unreadChanged) {

        // no in-app notification on these screens
        if (this instanceof ChatActivity) {
        } else if (this instanceof SubscriptionOnBoardingActivity) {
        } else if (this instanceof HomeActivity
                && ((HomeActivity) this).getCurrentTab() == 4) {
        } else {
            // The notice is skipped on ChatActivity, on SubscriptionOnBoardingActivity and on
            // HomeActivity while its current tab is 4. User id -1 uses the admin name and the
            // picture-rejected action title. User id -2 uses the support header as the name. Any
            // other id uses the sender's name, and the picture text when the message is null.
            String actionMessage = getString(R.string.ls_message_notification_new_message_cta_android);
            try {
                String text = null;
                String name = null;

                if (unreadChanged.getUserId() == -1) {
                    actionMessage = getString(R.string.ls_generic_notification_pic_rejected_cta_android);
                    text = String.format(getString(R.string.ls_message_notification_new_message_6), getString(R.string.ls_message_name_admin), unreadChanged.getMessage());
                } else if (unreadChanged.getUserId() == -2) {
                    name = getResources().getString(R.string.ls_message_header_support);
                    text = String.format(getString(R.string.ls_message_notification_new_message_6), name, unreadChanged.getMessage());
                } else {

                    String messageText = unreadChanged.getMessage() != null ? unreadChanged.getMessage() : getResources().getString(R.string.ls_message_text_picture);
                    text = String.format(getString(R.string.ls_message_notification_new_message_6), unreadChanged.getUserName(), messageText);
                }

                // On HomeRedirectActivity the text is shown as a plain success message with no
                // action.
                if (this instanceof HomeRedirectActivity) {
                    showSuccessMessage(text);
                    return;
                }
                final String finalActionMessage = actionMessage;

                // The action opens the sender's chat with USER_ID for result code 273.
                showSnackbarAction(text, finalActionMessage, v -> {
                    Intent intent = new Intent(BaseActivity.this, ChatActivity.class);
                    intent.putExtra("USER_ID", unreadChanged.getUserId());
                    startActivityForResult(intent, 273);
                });
            } catch (Exception e) {
                f_2.c(">>>> e: " + e.getMessage());
            }
        }
    }

    public CallbackManager registerFacebookLoginCallback(FacebookLoginSuccessCallback callback) {
        // The caller has to forward its onActivityResult to the returned CallbackManager, as the
        // Facebook SDK requires, for the callback to fire.
        return FacebookUtils.registerFacebookCallback(callback);
    }

    public CallbackManager registerFacebookCallback(FacebookCallback callback) {
        return FacebookUtils.registerFacebookCallback(callback);
    }

    public void setProgressCancelable(boolean isCancelable) {
        // Also shows the dialog, so calling it only to change cancelability makes the progress
        // visible.
        if (progressDialog != null) {
            progressDialog.setCancelable(isCancelable);
            progressDialog.show();
        }
    }

    protected void sendXmppMessage(Message packet) {
        // Messages sent while unbound or before the service is delivered are dropped.
        if (bound && xmppService != null) {
            xmppService.sendMessage(packet);
        }
    }

    /**
     * Track event with parameters
     *
     * @param eventTrackCode have command and key value
     * @param params         map hold params
     */
    public void sendCommand(EventTrackCode eventTrackCode, Map<String, String> params) {
        // Like the other tracking calls, this needs onCreate to have set xmppMessenger.
        xmppMessenger.trackEventWithParameters(eventTrackCode, params);
    }

    public void sendCommand(EventTrackCode eventTrackCode) {
        xmppMessenger.trackEvent(eventTrackCode);
    }

    public void sendCommandWithParams(String purchaseType, int coinsCount, Map<String, String> params) {
        xmppMessenger.trackProductPurchase(purchaseType, coinsCount, params);
    }

    public void sendParams(Map<String, String> params) {
        xmppMessenger.trackRevenue(params);
    }

    public void showConfirmDialog(ConfirmDialog.ConfirmDialogListener listener) {
        FragmentManager manager = getSupportFragmentManager();
        // A dialog already under the tag is shown again as it is and keeps its original listener;
        // the new listener is used only when a fresh dialog is created.
        SingleShowDialogFragment dialog = (ConfirmDialog) manager
                .findFragmentByTag(ConfirmDialog.class.getName());
        (dialog == null ? ConfirmDialog.newInstance(listener) : dialog)
                .show(manager, ConfirmDialog.class.getName());
    }

    public void onEvent(AccessDialogEvent event) {
        // Shown with no callback, so nothing here learns how the user answered.
        getDialogHelper().showAccessDialog(getActivity2(), (AccessDialog.Callback) null);
    }

    public void onEvent(ErrorFlagEvent event) {
        // Progress is dismissed for every event, including one that carries no error.
        dismissProgress();
        IWError error = event.getError();
        if (error == null) {
            return;
        }
        if (!(this instanceof ErrorActivity) && event.isSuccess()) {
            showErrorMessage(error.getMessageByErrorCode());
        }
    }

    /**
     * Opens the deep link carried by the intent extras, then removes it from the intent
     *
     * @param intent intent holding the deep link
     */
    protected void handleDeepLink(Intent intent) {
        // Intent.getExtras returns a copy, so removing the key from that copy alone would leave it
        // on the intent. Removing it from the intent as well keeps a later call with the same
        // intent from opening the link twice. A Screen with a header is opened with
        // DEEPLINK_PARAMETER_KEY, defaulting to "", and one without a header is opened with an
        // empty parameter.
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("DEEPLINK_INTENT_KEY")) {
            Screen deepLink = (Screen) extras.getSerializable("DEEPLINK_INTENT_KEY");
            if (deepLink != null) {
                if (deepLink.hasHeader()) {
                    openScreen(deepLink, extras.getString("DEEPLINK_PARAMETER_KEY", ""));
                } else {
                    openDeepLink(deepLink);
                }
            }
            extras.remove("DEEPLINK_INTENT_KEY");
            intent.removeExtra("DEEPLINK_INTENT_KEY");
        }
    }

    public void onEvent(LogoutActionEvent event) {
        dismissProgress();
        LogoutAction action = event.getAction();
        // Friendly-words logout clears the data and is tracked. A red card or full expulsion logs
        // out when a profile exists and otherwise shows the matching dialog directly. Other
        // actions are ignored.
        switch (action) {
            case SHOW_FRIENDLY_WORDS_FOR_LOGOUT:
                logout(action);
                sendCommand(EventTrackCode.LOGOUT_SCREEN_1319);
                break;
            case SHOW_RED_CARD:
                if (hasProfile()) {
                    logout(action);
                    break;
                }
                getDialogHelper().showRedCardDialog(getActivity2());
                break;
            case SHOW_FULL_EXPULSION:
                if (hasProfile()) {
                    logout(action);
                    break;
                }
                getDialogHelper().showFullExpulsionDialog(getActivity2());
                break;
            default:
                break;
        }
    }

    public void openDeepLink(Screen deepLink) {
        // An empty parameter makes the parameter-based cases below do nothing, or only log.
        openScreen(deepLink, "");
    }

    protected void openScreen(Screen deepLink, String parameter) {
        switch (deepLink) {
            case MY_PHOTO:
            case MY_NEW_PHOTO:
                startFragment(GalleryRecycleFragment.newInstance());
                break;
            case MY_QUIZ:
                startFragment(QuizCategoryFragment.newInstanceWithoutSelection(false));
                break;
            case MY_QUIZ_CATEGORY:
                try {
                    // The parameter must be a whole number: "42" opens category 42, while "abc" is
                    // logged and opens nothing.
                    startFragment(QuizCategoryFragment.newInstance(Integer.parseInt(parameter), false));
                } catch (NumberFormatException e) {
                    f_2.b("MY_QUIZ_CATEGORY", "parameter not valid number : " + parameter);
                }
                break;
            case SETTINGS:
                startFragment(ProfileAndSettingsFragment.newInstance(false));
                break;
            case SETTING_SUPPORT:
                startFragment(SettingsSupportFragment.newInstance());
                break;
            case SETTING_INACTIVE:
                startFragment(SettingsProfileDeleteFragment.newInstance());
                break;
            case SETTING_EMAIL:
                startFragment(SettingsChangeEmailFragment.newInstance());
                break;
            case SETTING_PASSWORD:
                startFragment(SettingsChangePasswordFragment.newInstance());
                break;
            case SETTING_BLOCK:
                startFragment(SettingsBlockUsersListFragment.newInstance());
                break;
            case DIAMONDS:
                startFragment(PaymentOverviewFragment.newInstance());
                break;
            case DIAMONDS_EARNS:
                startFragment(PaymentOverviewFragment.newInstanceWithScreen(2));
                break;
            case USER_PROFILE:
                // An empty parameter opens nothing; a non-numeric one is logged and dropped.
                if (!TextUtils.isEmpty(parameter)) {
                    try {
                        openUserProfile(Long.valueOf(Long.parseLong(parameter)));
                    } catch (Exception e) {
                        f_2.b("USER_PROFILE failed: " + e.getMessage());
                    }
                }
                break;
            case DATES_CREATE:
                // Nothing here holds the user's date credits, so no count is passed; the activity
                // needs an extras bundle all the same.
                startActivity(new Intent(this, DatesCreateActivity.class).putExtras(new Bundle()));
                break;
            case DATE_MANAGER:
                // The parameter names the user's date whose applicants are shown; a tab key opens nothing.
                // No winner is known from a link (-1): the applicants are offered for choosing.
                try {
                    startActivity(new Intent(this, DateSelectWinnerActivity.class).putExtra("DATE_EVENT_ID", Integer.parseInt(parameter))
                            .putExtra("DATE_WINNER", -1L));
                } catch (NumberFormatException e) {
                    f_2.b("DATE_MANAGER", "parameter not valid number : " + parameter);
                }
                break;
            default:
                break;
        }
    }

    public void onEvent(ActivityActionEvent event) {
        // Hands this screen to ActivityActionHelper, which decides what runs.
        ActivityActionHelper.run(getActivity2());
    }

    public void onEvent(LogoutEvent event) {
        // Restarts HomeActivity with CLEAR_TOP, passing the action as its enum ordinal, so the
        // receiver must read it back against the same enum order. QUIT_APP_FLAG on that intent
        // stops rebindXmppIfNeeded from reconnecting.
        if (!isSplashScreen()) {
            Intent intent = new Intent(IWApplication.getInstance(), HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("LOGOUT_ACTION", event.getAction().ordinal());
            intent.putExtra("QUIT_APP_FLAG", true);
            startActivity(intent);
        }
    }

    public void onEvent(ConnectionConflictEvent event) {
        // Logged and tracked first; the logout that follows is local only, with no server call.
        f_2.b("xmpp connection conflict. ");
        sendCommand(EventTrackCode.XMPP_LOGOUT);
        logout(LogoutAction.SHOW_XMPP_LOGOUT);
    }

    public void onEvent(StringHolderP event) {
        // Each StringHolderP event re-runs the token check, so a token stored later is sent once a
        // user id exists.
        sendFcmToken();
    }

    /**
     * A server answer that puts the account into a fake-check state opens the matching screen.
     */
    public void onEvent(FakeCheckStatusEvent event) {
        // Starts the fake-check flow from this screen as its context.
        FakeCheckManager.startFakeCheckFlow(getActivity2());
    }

    protected void startFragment(j_2 fragment) {
        openScreenForEvent(fragment);
    }

    /**
     * Shows a screen opened from a deep link or event on top of the fragment stack.
     */
    protected void openScreenForEvent(j_2 fragment) {
        a(fragment, 1);
    }

    protected void openUserProfile(Long userId) {
        // The progress cannot be cancelled while the profile job runs; the job gets the
        // application context and the DEEP_LINK open mode.
        setProgressCancelable(false);
        forwardEvent(new UserProfileDetailJob(userId.longValue(), UserProfileDetailJob.OpenMode.DEEP_LINK, getApplicationContext()));
    }

    public void setTouchInterceptor(TouchInterceptor touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    /**
     * All helpers in this class take their context through this method, which returns this
     * instance.
     */
    public BaseActivity getActivity2() {
        return this;
    }

    /**
     * Whether a touch outside the focused EditText clears its focus and hides the keyboard
     */
    protected boolean isTouchInterceptEnabled() {
        // Subclasses return false to keep focus and keyboard when the user taps outside a focused
        // field.
        return true;
    }

    /**
     * Called after the XMPP service is bound and asked to connect
     */
    protected void onXmppConnected() {}

    // Other names callers use for the helpers above; each hands on to the one implementation.

    public void addJob(ContextJob job) {
        forwardEvent(job);
    }

    public void runJob(ContextJob job) {
        forwardEvent(job);
    }

    /**
     * This overload enqueues a job, while sendCommand with an EventTrackCode tracks an event; the
     * argument type decides which runs.
     */
    public void sendCommand(ContextJob job) {
        forwardEvent(job);
    }

    public void startJob(ContextJob job) {
        forwardEvent(job);
    }

    public void addJobDelayed(ContextJob job, long delay) {
        forwardEventDelayed(job, delay);
    }

    public void trackEvent(EventTrackCode eventTrackCode) {
        sendCommand(eventTrackCode);
    }

    public void trackEvent(EventTrackCode eventTrackCode, Map<String, String> params) {
        sendCommand(eventTrackCode, params);
    }

    public BaseActivity getActivity() {
        return getActivity2();
    }

    public BaseActivity getSelf() {
        return getActivity2();
    }

    public BaseActivity getActivity1() {
        return getActivity2();
    }

    public void runRequest(ContextJob job) {
        forwardEvent(job);
    }

    public void dismissProgressDialog() {
        dismissProgress();
    }

    /**
     * Shows the fragment on top of the fragment stack.
     */
    public void openFragment(k.b.a.c_2 fragment) {
        a(fragment);
    }

    /**
     * The context jobs started by this screen are created with.
     */
    public BaseActivity getRequestTag() {
        return getActivity2();
    }

    public void openDeepLinkScreen(Screen screen) {
        openDeepLink(screen);
    }

    /**
     * Puts the fragment into the container as the root of this activity's fragment stack.
     */
    public void addFragment(int containerId, j_2 fragment) {
        a(containerId, fragment);
    }

    public void showFragment(int containerId, j_2 fragment) {
        addFragment(containerId, fragment);
    }

    /**
     * Swaps whatever the container shows for the fragment, without a back stack entry.
     */
    public void replaceFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets the swap run after the state was saved without throwing, at
        // the cost of the change being lost if the screen is restored. The class-name tag lets
        // findFragmentByTag find the fragment again.
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Explains that the access is off and offers the system settings; shown once at a time.
     */
    public void showAccessDialog(AccessDialog.PermissionType type) {
        FragmentManager manager = getSupportFragmentManager();
        // A dialog already present under the tag keeps a second one from being shown.
        if (manager.findFragmentByTag(AccessDialog.class.getName()) == null) {
            AccessDialog.newInstance(type, null).show(manager, AccessDialog.class.getName());
        }
    }

    public void requestPermission(AccessDialog.PermissionType type) {
        // Only shows the explanation dialog; it makes no runtime permission request itself.
        showAccessDialog(type);
    }

    /**
     * Clears the local data and shows no message.
     */
    public void logout() {
        logout(LogoutAction.SHOW_NOTHING);
    }

    /**
     * Consulted only for a finger-down outside the focused EditText; returning false leaves the
     * focus and the keyboard as they are, and the touch is dispatched either way.
     */
    public interface TouchInterceptor {
        /**
         * @return true to clear the focus and hide the keyboard
         */
        boolean intercept(MotionEvent event);
    }
}
