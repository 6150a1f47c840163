/*
 * Hosts the app's main five-tab screen. It builds or restores one host fragment per
 * bottom-navigation tab, keeps the selected index in currentTab, and swaps fragments when a tab is
 * chosen or back is pressed. Creation and new intents first act on close, fake-check restart and
 * quit/logout extras, then schedule background jobs, set up ads and billing, and register
 * tracking. The profile load in onStart drives the policy-agreement, weekly-discount and badge
 * updates, and the policy check also waits on a RateMeEnabled event. EventBus events and deep-link
 * screens are mapped to tab indexes through createStatusBarView, and SharedPrefs values keyed by
 * user id gate the rate and discount prompts.
 */
package com.landanex.dating.chat.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import butterknife.ButterKnife;

import com.ironsource.mediationsdk.IronSource;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.billing.BillingManager;
import com.landanex.dating.chat.billing.BillingService;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.dialog.AccessDialog;
import com.landanex.dating.chat.dialog.DialogManager;
import com.landanex.dating.chat.dialog.RateMeRequest;
import com.landanex.dating.chat.app.events.IntBoolEvent;
import com.landanex.dating.chat.events.RootBackPressedEvent;
import com.landanex.dating.chat.events.TabChangedEvent;
import com.landanex.dating.chat.app.events.UserProfileEvent;
import com.landanex.dating.chat.events2.UserUnreadChanged;
import com.landanex.dating.chat.events.nearby.IndexedUserNearbyEvent;
import com.landanex.dating.chat.events.nearby.UserNearbyEvent;
import com.landanex.dating.chat.o.ratemedialog.RateMeEnabled;
import com.landanex.dating.chat.o.ratemedialog.RateMeRequestHolder;
import com.landanex.dating.chat.o.ratemedialog.RateMeStub;
import com.landanex.dating.chat.events.stats.CountHolder;
import com.landanex.dating.chat.events.stats.PlaceholderEvent;
import com.landanex.dating.chat.values.StringHolder;
import com.landanex.dating.chat.values.TextFlag;
import com.landanex.dating.chat.font.FontManager;
import com.landanex.dating.chat.fragments.BackHandlingFragment;
import com.landanex.dating.chat.fragments.chat.ChatFragment;
import com.landanex.dating.chat.fragments.chat.ChatThreadsFragment;
import com.landanex.dating.chat.fragments.community.HomeCommunityFragment;
import com.landanex.dating.chat.fragments.host.ChatThreadsHostFragment;
import com.landanex.dating.chat.fragments.host.DelayedTabHostFragment;
import com.landanex.dating.chat.fragments.host.HomeCommunityHostFragment;
import com.landanex.dating.chat.fragments.host.QuizHostFragment;
import com.landanex.dating.chat.fragments.host.VoteHostFragment;
import com.landanex.dating.chat.fragments.likes.LikesRootFragment;
import com.landanex.dating.chat.fragments.quiz.QuizCategoryFragment;
import com.landanex.dating.chat.fragments.vote.VoteRootFragment;
import com.landanex.dating.chat.app.requests.AccountLoadJob;
import com.landanex.dating.chat.app.requests.UserProfileDetailJob;
import com.landanex.dating.chat.request.callback.ResultCallback;
import com.landanex.dating.chat.jobs.log.SendLogJob;
import com.landanex.dating.chat.r.nearby.NearbyUsersJob;
import com.landanex.dating.chat.jobs.purchase.PreLoadProductDetailJob;
import com.landanex.dating.chat.jobs.purchase.PurchaseCheckJob;
import com.landanex.dating.chat.job.system.GetSystemConfigJob;
import com.landanex.dating.chat.job.system.SaveProfessionJob;
import com.landanex.dating.chat.thirdparty.ads.IronSourceManager;
import com.landanex.dating.chat.analytics.AnalyticsManager;
import com.landanex.dating.chat.t.fakecheck.FakeCheckManager;
import com.landanex.dating.chat.likes.LikesCounter;
import com.landanex.dating.chat.remoteconfig.RemoteConfigManager;
import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.LogoutAction;
import com.landanex.dating.chat.models.payment.IWFreeTrialChance;
import com.landanex.dating.chat.models.profile.IWUserNearby;
import com.landanex.dating.chat.navigation.Screen;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.MatchMessageUtils;
import com.landanex.dating.chat.utils.NetUtils;
import com.landanex.dating.chat.utils.RomUtils;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.workmanager.PurchaseCheckWorker;

import d.c.a.a.a.i_2;

import it.sephiroth.android.library.bottomnavigation.BadgeProvider;
import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import k.b.a.j_2;
import de.greenrobot.event.EventBus;
import io.reactivex.Observable;

/**
 * Tab positions 0 to 4 index the fragments array, the badges and the navigation items bbn_item1 to
 * bbn_item5 in the same order.
 */
@TargetApi(20)
public class HomeActivity extends BaseActivity implements BottomNavigation.a_2, BackHandlingFragment.OnBackPressedListener {
    BottomNavigation bottomNavigationBar;
    /**
     * Holds one host per tab, filled in setupFragments: slot 0 is HomeCommunityHostFragment, 1
     * QuizHostFragment, 2 DelayedTabHostFragment, 3 VoteHostFragment and 4
     * ChatThreadsHostFragment.
     */
    private j_2[] fragments = new BackHandlingFragment[5];
    /**
     * Index of the shown tab in fragments. It is saved in onSaveInstanceState and read back in
     * setupBottomNavigation when the activity is recreated.
     */
    private int currentTab = 0;
    /**
     * Set on the first call to showRatePopupIfNeeded, before any condition is checked. The rate
     * conditions are therefore evaluated at most once per activity instance, even when they fail.
     */
    private boolean rateCheckStarted = false;
    /**
     * Cleared by showNotificationSettingAlertIfNeeded, so that check runs at most once per
     * instance, on the first switch to tab 4.
     */
    private boolean notificationCheckPending = true;
    private BillingService adManager;
    /**
     * Remaining retries after a failed profile load. The count is never reset, so an instance
     * retries at most twice over its whole life, even across several onStart calls.
     */
    private int profileRetryCount = 2;
    /**
     * Both this and profileFetched must be true for showPolicyAgreementIfNeeded to act. Each is
     * set by a different path, and whichever path arrives second triggers the check.
     */
    private boolean canCheckPolicy = false;
    private boolean profileFetched = false;
    /**
     * Result of recordDiscountDay for the latest profile load. showSubscriptionDiscountIfNeeded
     * reads it right after it is stored.
     */
    private boolean hasWeeklyDiscount;

    /**
     * Copied from the launch intent in onCreate before the extra is removed, then passed to the
     * community host fragment.
     */
    private boolean isNewRegistration = false;
    /**
     * Added to the process lifecycle in onCreate and removed in onDestroy. It therefore reports
     * app-wide foreground and background changes, not this activity's own.
     */
    private ApplicationObserver applicationObserver = new ApplicationObserver();

    private void checkPlayServicesAvailability() {
        boolean hasCheckedPlayServices = SharedPrefs.getBoolean(getActivity(), "HAS_CHECKED_IF_GOOGLE_PLAY_SERVICES_IS_AVAILABLE", false);
        // The flag is written only when Play services are missing. The deactivated event is sent
        // once per install, while devices that have the services are checked again on every
        // creation.
        if (!hasCheckedPlayServices) {
            if (!AppUtils.isGooglePlayAvailable(getActivity())) {
                SharedPrefs.put(getActivity(), "HAS_CHECKED_IF_GOOGLE_PLAY_SERVICES_IS_AVAILABLE", true);
                sendCommand(EventTrackCode.GOOGLE_PLAY_DEACTIVATED);
            }
        }
    }

    private void schedulePurchaseCheck() {
        // Hourly periodic work under a unique name. REPLACE cancels any existing schedule with
        // that name, so each creation restarts the period instead of stacking duplicate workers.
        PeriodicWorkRequest request =
                new PeriodicWorkRequest.Builder(PurchaseCheckWorker.class, 1, TimeUnit.HOURS).build();
        WorkManager.getInstance().enqueueUniquePeriodicWork(PurchaseCheckWorker.class.getSimpleName(), ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    private void showNotificationSettingAlertIfNeeded() {
        boolean hasShownNotificationSettingAlert = SharedPrefs.getBoolean(getBaseContext(),
                "HAS_SHOWED_NOTIFICATION_SETTING_ALERT_DIALOG");
        // The access dialog appears once per install, and only on ROMs matched by RomUtils. On
        // other devices the prefs flag stays unset, but the pending flag is still cleared below.
        boolean isVendorAndroidDevice = RomUtils.isEmui() || RomUtils.isMiui() || RomUtils.isFlyme();
        if (isVendorAndroidDevice && !hasShownNotificationSettingAlert) {
            showAccessDialog(AccessDialog.PermissionType.NOTIFICATION);
            SharedPrefs.put(getBaseContext(), "HAS_SHOWED_NOTIFICATION_SETTING_ALERT_DIALOG", true);
        }
        notificationCheckPending = false;
    }

    private void showPolicyAgreementIfNeeded() {
        // Called both from the RateMeEnabled handler and after a profile load, so it proceeds only
        // once both have happened.
        if (!canCheckPolicy) return;

        if (!profileFetched) return;

        IWMyProfile myProfile = getMyProfile();

        if (myProfile == null) return;

        IWMyProfile.AccountEntity account = myProfile.getAccount();

        if (account == null) return;

        int acceptedPolicyVersion = account.getAcceptedPolicyVersion();
        // The latest version comes from prefs, where -1 means unknown and nothing is shown.
        // Example: accepted version 3 with stored latest 4 opens PolicyAgreementActivity; equal
        // versions do nothing.
        int latestPolicyVersion = SharedPrefs.getInt(getBaseContext(), "POLICY_VERSION", -1);

        if (latestPolicyVersion <= -1) return;

        if (latestPolicyVersion > acceptedPolicyVersion) {
            Intent intent = new Intent(getActivity(), PolicyAgreementActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void loadProfile() {
        // The order in the success handler matters. profileFetched must be set before the policy
        // check, and hasWeeklyDiscount must be stored before showSubscriptionDiscountIfNeeded
        // reads it.
        addJob(new AccountLoadJob(result -> {
            profileFetched = true;
            showPolicyAgreementIfNeeded();
            onProfileUpdated();
            hasWeeklyDiscount = recordDiscountDay(result);
            showSubscriptionDiscountIfNeeded(result);

            // Refreshes the community tab with the new profile by posting the call through
            // runOnUiThread.
            j_2 currentFragment = fragments[0];
            if (currentFragment instanceof HomeCommunityHostFragment) {
                HomeCommunityHostFragment communityHostFragment = (HomeCommunityHostFragment) currentFragment;
                runOnUiThread(communityHostFragment::refreshCommunity);
            }
            // If registerUserForTracking during creation did not initialise IronSource, this tries
            // again now that a profile has loaded, and leaves network-state tracking off.
            if (!IronSourceManager.getInstance().isInitialized()) {
                registerUserForTracking();
                IronSourceManager.getInstance().setTrackNetworkState(getBaseContext(), false);
            }
        }, (ResultCallback<Void>) error -> {
            // On failure the load is queued again until profileRetryCount reaches zero. Failures
            // after that are ignored.
            if (profileRetryCount > 0) {
                profileRetryCount--;
                loadProfile();
            }
        }, getActivity()));
    }

    private void scheduleInitialPopups() {
        // SaveProfessionJob is queued 2000 ms after creation.
        addJobDelayed(new SaveProfessionJob(getActivity()), 2000);
    }

    @SuppressLint("CheckResult")
    private void showRatePopupIfNeeded() {
        if (rateCheckStarted) return;
        rateCheckStarted = true;

        // Every prefs key here ends with the user id, so each account keeps its own rate state.
        // Two paths follow: the first prompt, or a repeat after an earlier prompt.
        boolean rateStartPopShown = SharedPrefs.getBoolean(getBaseContext(), "RATE_START_POP_SHOWN" + getMyUserId(), false);

        boolean rateAllowNextVersionShow = false;
        boolean updateCustomPop = false;

        if (rateStartPopShown) {
            rateAllowNextVersionShow = SharedPrefs.getBoolean(getBaseContext(), "RATE_ALLOW_NEXT_VERSION_SHOW" + getMyUserId(), false);
            if (!rateAllowNextVersionShow) {
                // When repeats for a next version are not allowed, the prompt waits until the
                // stored next-show time has passed, compared against server time.
                long rateNextShowDate = SharedPrefs.getLong(getBaseContext(), "RATE_NEXT_SHOW" + getMyUserId(), 0);
                if (rateNextShowDate > DateUtils.currentServerTimeMillis()) return;
            }

            int versionOfLastShow = SharedPrefs.getInt(getBaseContext(), "RATE_VERSION" + getMyUserId(), -1);

            // A last-show version of 2431, or none stored (-1), resets the session count and
            // leaves updateCustomPop false. Any other version needs at least 3 sessions and takes
            // updateCustomPop from the next-version flag.
            if (versionOfLastShow == 2431 || versionOfLastShow == -1) {
                SharedPrefs.put(getBaseContext(), "RATE_SESSION_COUNT" + getMyUserId(), 0);
            } else {
                int sessionCount = SharedPrefs.getInt(getBaseContext(), "RATE_SESSION_COUNT" + getMyUserId(), 0);
                if (sessionCount < 3) return;
                updateCustomPop = rateAllowNextVersionShow;
            }

            // Trace: with the next-version flag set and version 2431, updateCustomPop stays false
            // and this returns. With another version and 3 sessions, the custom update prompt
            // follows. With the flag unset and the next-show time passed, the start prompt
            // follows.
            if (rateAllowNextVersionShow && !updateCustomPop) return;
        } else {
            long rateRegistrationDate = SharedPrefs.getLong(getBaseContext(), "RATE_REGISTRATION_DAY" + getMyUserId(), 0);
            // three days after registration
            if (rateRegistrationDate + 259200000L > DateUtils.currentServerTimeMillis()) return;

            // The first prompt also needs a recorded photo upload and at least 3 sessions, which
            // onStart counts.
            boolean hasPhotoBeenUploaded = SharedPrefs.getBoolean(getBaseContext(), "RATE_PHOTO_UPLOADED" + getMyUserId(), false);
            if (!hasPhotoBeenUploaded) return;

            int sessionCount = SharedPrefs.getInt(getBaseContext(), "RATE_SESSION_COUNT" + getMyUserId(), 0);
            if (sessionCount < 3) return;
        }

        // Final copies let the timer lambda capture which branch was chosen.
        final boolean rateStartPopShownAtEnd = rateStartPopShown;
        final boolean updateCustomPopAtEnd = updateCustomPop;

        // After a 15-second delay a RateMeRequestHolder is posted, and
        // onEvent(RateMeRequestHolder) shows the dialog. The custom update type is chosen only
        // when a first prompt was shown and updateCustomPop is true.
        Observable.timer(15, TimeUnit.SECONDS)
            .subscribe(aLong -> {
                if (rateStartPopShownAtEnd && updateCustomPopAtEnd) {
                    EventBus.getDefault().post(new RateMeRequestHolder(RateMeRequest.RateDialogType.RATE_US_UPDATE_CUSTOM_POP));
                } else {
                    EventBus.getDefault().post(new RateMeRequestHolder(RateMeRequest.RateDialogType.RATE_US_START_POP));
                }
            });
    }

    private j_2 getSelectedFragment() {
        k.b.a.c_2 selectedFragment = null;
        try {
            // Asks the current tab's host for its selected child. A failed cast or a null anywhere
            // yields null, which openScreenForEvent treats as not ready yet.
            selectedFragment = fragments[currentTab].G();
            return (j_2) selectedFragment;
        } catch (ClassCastException e) {
            d.s.a.f_2.b(selectedFragment.getClass().getSimpleName() + " must be SupportFragment ");
        } catch (NullPointerException e) {
            d.s.a.f_2.b("selected fragment == null ");
        }
        return null;
    }

    private void registerUserForTracking() {
        if (getMyProfile() != null && getMyProfile().getAccount() != null) {
            // The activity is passed through a WeakReference, so that reference alone does not
            // keep it from being garbage-collected.
            IronSourceManager.getInstance().initIronSource(new WeakReference<>(this), getMyProfile().getAccount().getUser_id());
        }
    }

    private boolean isNewRegistrationIntent() {
        return getIntent().getBooleanExtra("NEW_REGISTRATION", false);
    }

    private boolean handleFakeCheckSuccess(Intent intent) {
        if (intent.getBooleanExtra("FAKE_CHECK_SUCCESS", false)) {
            // The same intent is relaunched with the flag cleared, so the new instance does not
            // come back here. onNewIntent calls setIntent first, so getIntent() here is the intent
            // being handled.
            finish();
            getIntent().putExtra("FAKE_CHECK_SUCCESS", false);
            startActivity(getIntent());
            return true;
        }
        return false;
    }

    private void initRewardedAds() {
        // Everything below is skipped when c_2.a returns false for this activity.
        if (!d.c.a.a.a.c_2.a(getActivity())) return;

        adManager = new BillingManager(getActivity(), new d.c.a.a.a.c_2.c_3() {
            @Override
            public void h() {
                // When the manager calls h(), product details are preloaded using this manager.
                // The other callbacks do nothing.
                addJob(new PreLoadProductDetailJob(adManager, getActivity()));
            }

            @Override
            public void a(String id, i_2 reward) {
            }

            @Override
            public void e() {
            }

            @Override
            public void a(int what, Throwable error) {
            }
        });

        // onDestroy releases the manager if it was created.
        adManager.connect();
    }

    private void scheduleNetworkCheck() {
        boolean isWifiConnected = NetUtils.isWifiConnected();
        // SendLogJob is queued 5 seconds later, and only when Wi-Fi was connected at creation.
        if (!isWifiConnected) return;
        addJobDelayed(new SendLogJob(getActivity()), 5000);
    }

    // Indexes 0 to 4 are the tabs; 5 opens the first tab, 6 to 8 open a page of the third tab.
    private void createStatusBarView(int itemId) {
        // Example: 7 moves the bar to index 2, shows the bbn_item3 fragment, then asks
        // DelayedTabHostFragment for its sub-tab 0. Values below 0 or above 8 change nothing.
        if (5 == itemId) {
            bottomNavigationBar.a(0, false);
        } else if (6 == itemId || 7 == itemId || 8 == itemId) {
            bottomNavigationBar.a(2, false);
        } else if (itemId >= 0 && itemId < 5) {
            bottomNavigationBar.a(itemId, false);
        }
        switch (itemId) {
            case 0:
                a(R.id.bbn_item1, 0);
                break;
            case 1:
                a(R.id.bbn_item2, 1);
                break;
            case 2:
                a(R.id.bbn_item3, 2);
                break;
            case 3:
                a(R.id.bbn_item4, 3);
                break;
            case 4:
                a(R.id.bbn_item5, 4);
                break;
            case 5:
                a(R.id.bbn_item1, 0);
                // Index 5 also refreshes the community list, which plain index 0 does not.
                if (fragments[0] instanceof HomeCommunityHostFragment) {
                    HomeCommunityHostFragment fragment = (HomeCommunityHostFragment) fragments[0];
                    fragment.refreshCommunity();
                }
                break;
            case 6:
            case 7:
            case 8:
                a(R.id.bbn_item3, 2);
                if (fragments[2] instanceof DelayedTabHostFragment) {
                    DelayedTabHostFragment delayedTabHostFragment = (DelayedTabHostFragment) fragments[2];
                    if (6 == itemId) {
                        delayedTabHostFragment.delayedSelectTab3();
                    }
                    if (7 == itemId) {
                        delayedTabHostFragment.delayedSelectTab0();
                    }
                    if (8 == itemId) {
                        delayedTabHostFragment.delayedSelectTab1();
                    }
                }
                break;
        }
    }

    private void handleAccountDeactivation() {
        // The deactivation dialog is checked only at creation, from the launch intent.
        boolean accountDeactivated = getIntent().getBooleanExtra("ACCOUNT_DEACTIVATE", false);
        if (accountDeactivated) {
            DialogManager dlgManager = DialogManager.getInstance();
            dlgManager.showDeactivateDialog(getSupportFragmentManager());
        }
    }

    /** Called once my profile has been reloaded: refreshes the likes and chat tab badges. */
    private void onProfileUpdated() {
        updateTabBadge(2);
        updateTabBadge(4);
    }

    private void updateTabBadge(int itemId) {
        // Tabs 0, 1 and 3 always get a zero badge. Tab 2 shows the LikesCounter total, and tab 4
        // shows the unread thread count narrowed from long to int.
        BadgeProvider badgeProvider = bottomNavigationBar.getBadgeProvider();
        switch (itemId) {
            case 0:
                int communityItemId = R.id.bbn_item1;
                badgeProvider.show(communityItemId, 0);
                break;
            case 1:
                int quizItemId = R.id.bbn_item2;
                badgeProvider.show(quizItemId, 0);
                break;
            case 2:
                int matchItemId = R.id.bbn_item3;
                LikesCounter counter = LikesCounter.getInstance(getApplicationContext());
                int counterTotalCount = counter.getTotalCount();
                badgeProvider.show(matchItemId, counterTotalCount);
                break;
            case 3:
                int itemId4 = R.id.bbn_item4;
                badgeProvider.show(itemId4, 0);
                break;
            case 4:
                int chatThreadItemId = R.id.bbn_item5;
                long unreadCount = IWChatThreadDaoWrapper.getInstance().countUnreadThreads();
                badgeProvider.show(chatThreadItemId, (int) unreadCount);
                break;
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for requests 1 and 2 trigger the rate check, which still runs only once per
        // instance. A fragment's request arrives with its index in the upper 16 bits.
        if ((requestCode & 0xffff) == 1 || (requestCode & 0xffff) == 2) {
            showRatePopupIfNeeded();
        } else if (requestCode == 1031 &&
                resultCode == ChatFragment.resultCode && data != null) {
            Screen screen = (Screen) data.getExtras().getSerializable("DEEPLINK_INTENT_KEY");
            openDeepLinkScreen(screen);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value is kept in isNewRegistration before the extra is removed, so later reads of
        // the intent see false.
        isNewRegistration = getIntent().getBooleanExtra("NEW_REGISTRATION", false);
        // LifecycleRegistry brings a new observer up to the current state inside addObserver. A
        // catch-up ON_START delivered during this call therefore still sees the extra.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(applicationObserver);
        getIntent().removeExtra("NEW_REGISTRATION");
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // Close and fake-check restart intents end creation early, before navigation or fragments
        // are set up.
        boolean handleCloseActivity = handleCloseActivityIntent(getIntent());
        if (handleCloseActivity) return;

        boolean handleFakeCheck = handleFakeCheckSuccess(getIntent());
        if (handleFakeCheck) return;

        handleQuitOrLogoutIntent(getIntent());
        setupBottomNavigation(savedInstanceState);
        setupFragments(savedInstanceState);
        scheduleInitialPopups();
        scheduleNetworkCheck();
        handleAccountDeactivation();
        registerUserForTracking();
        checkPlayServicesAvailability();
        schedulePurchaseCheck();
        IWFreeTrialChance.checkShouldShowFreeTrial(getActivity(), 1);
        RemoteConfigManager.getInstance().fetchConfig(this);
        initRewardedAds();
    }

    @Override
    protected void onDestroy() {
        // adManager stays null when initRewardedAds returned early, hence the check.
        if (adManager != null) {
            adManager.release();
        }

        // ProcessLifecycleOwner outlives this activity, so the observer must be removed to stop
        // callbacks into a destroyed instance.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(applicationObserver);
        super.onDestroy();
    }

    public void onEvent(RateMeEnabled rateMeEnabled) {
        // The sticky copy is removed first, so a replay from onResume and a direct delivery handle
        // each event only once.
        EventBus.getDefault().removeStickyEvent(rateMeEnabled);

        if (rateMeEnabled.getEnabled()) {
            canCheckPolicy = true;
            showPolicyAgreementIfNeeded();
        }
    }

    public void onEventMainThread(UserUnreadChanged friendsUnreadChanged) {
        // The chats badge is left unchanged while the chats tab is selected.
        if (bottomNavigationBar.getSelectedIndex() != 4) {
            updateTabBadge(4);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // After setIntent, later getIntent() calls use this intent, including those in
        // handleFakeCheckSuccess, handleQuitOrLogoutIntent and the deep-link handling in onResume.
        setIntent(intent);

        boolean handleCloseActivity = handleCloseActivityIntent(intent);
        if (handleCloseActivity) return;

        boolean handleFakeCheck = handleFakeCheckSuccess(intent);
        if (handleFakeCheck) return;

        handleQuitOrLogoutIntent(intent);

        // Unlike onCreate, a new intent also starts the fake-check flow here; onStart starts it as
        // well.
        FakeCheckManager.startFakeCheckFlow(getActivity());
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);

        // The chats badge shows the current unread count, or is removed entirely when the count is
        // zero rather than shown as 0.
        if (IWChatThreadDaoWrapper.getInstance().countUnreadThreads() > 0) {
            updateTabBadge(4);
        } else {
            bottomNavigationBar.getBadgeProvider().remove(R.id.bbn_item5);
        }
        // Deep links are handled from the current intent on every resume. Any sticky RateMeEnabled
        // still held by EventBus is replayed through onEvent.
        handleDeepLink(getIntent());
        RateMeEnabled cachedRateMeEnabled = EventBus.getDefault().getStickyEvent(RateMeEnabled.class);

        if (cachedRateMeEnabled != null) {
            onEvent(cachedRateMeEnabled);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back as currentTab by setupBottomNavigation on recreation.
        outState.putInt("PRESELECTED_FRAGMENT_POSITION_KEY", currentTab);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each start counts as one rate session for this user. showRatePopupIfNeeded needs at
        // least 3, and a shown rate request resets the count to 0.
        int sessionCount = SharedPrefs.getInt(getBaseContext(), "RATE_SESSION_COUNT" + getMyUserId(), 0);
        SharedPrefs.put(getBaseContext(), "RATE_SESSION_COUNT" + getMyUserId(), sessionCount + 1);

        // The profile is reloaded on every start, so the policy, discount and badge checks run
        // again each time the activity becomes visible.
        loadProfile();
        addJob(new PurchaseCheckJob());
        // GetSystemConfigJob is queued 3000 ms later.
        addJobDelayed(new GetSystemConfigJob(getAccessToken(), getMyUserId(), getActivity(), true), 3000);
        FakeCheckManager.startFakeCheckFlow(getActivity());

        // Network-state tracking is on only between onStart and onStop, and only after IronSource
        // has been initialised.
        if (IronSourceManager.getInstance().isInitialized()) {
            IronSourceManager.getInstance().setTrackNetworkState(getBaseContext(), true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (IronSourceManager.getInstance().isInitialized()) {
            IronSourceManager.getInstance().setTrackNetworkState(getBaseContext(), false);
        }
    }

    /**
     * Keeps a comma-separated list of days of the year per user and returns true once it already
     * holds 3 entries. Example: stored 40,41 on day 42 becomes 40,41,42 and returns false; a later
     * load sees 3 entries and returns true.
     */
    private boolean recordDiscountDay(IWMyProfile profile) {
        if (profile == null) return false;

        BaseAccount account = profile.getAccount();

        if (account == null) return false;

        long userId = account.getUser_id();

        Context context = getApplicationContext();
        String weeklyDiscountDays = SharedPrefs.getString(context, "weekly_discount_days" + userId);
        Calendar calendar = Calendar.getInstance();
        // Uses the device's default calendar, so any hour of the same day maps to the same entry.
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        // An empty list is started with today's day and returns false.
        if (TextUtils.isEmpty(weeklyDiscountDays)) {
            SharedPrefs.put(context, "weekly_discount_days" + userId, String.valueOf(dayOfYear));
        } else {
            String[] days = weeklyDiscountDays.split(",");

            if (days.length >= 3) return true;

            if (!weeklyDiscountDays.contains(String.valueOf(dayOfYear))) {
                String weeklyDiscountDaysWithToday = weeklyDiscountDays + "," + dayOfYear;
                SharedPrefs.put(context, "weekly_discount_days" + userId, weeklyDiscountDaysWithToday);
            }
        }

        return false;
    }

    private void showSubscriptionDiscountIfNeeded(IWMyProfile profile) {
        // Opens the discount offer at most once per user. It needs hasWeeklyDiscount, an unset
        // weekly_discount_ flag, no earlier payment (paidBefore not 1) and a sign-up at least
        // fourteen days old.
        if (!hasWeeklyDiscount) return;

        if (profile == null) return;

        IWMyProfile.AccountEntity account = profile.getAccount();

        if (account == null) return;

        Context context = getApplicationContext();
        if (SharedPrefs.getBoolean(context, "weekly_discount_" + account.getUser_id())) return;

        if (1 == account.getPaidBefore()) return;

        String signUpDate = account.getSignUpDate();

        if (TextUtils.isEmpty(signUpDate)) return;

        // The sign-up date is parsed as yyyy-MM-dd through DateUtils and compared with device
        // time, not server time.
        Date signUpTime = DateUtils.parseServerTime(signUpDate, "yyyy-MM-dd");

        // fourteen days since sign up
        if ((System.currentTimeMillis() - signUpTime.getTime()) < 1209600000L) return;

        startActivity(new Intent(this, SubscriptionDiscountActivity.class));
        // The flag is written after the activity starts, so later profile loads return early.
        SharedPrefs.put(context, "weekly_discount_" + account.getUser_id(), true);
    }

    public void onEventMainThread(UserNearbyEvent event) {
        // Events without a nearby user, or whose nearby user has no user object, are dropped.
        IWUserNearby userNearby = event.getUserNearby();

        if (userNearby == null) {
            return;
        }

        if (userNearby.getUser() == null) {
            return;
        }

        String notificationContent = AppUtils.formatUs(getResources()
                .getString(R.string.ls_generic_notification_user_chat), userNearby.getUser().getNickname());

        sendCommand(EventTrackCode.USER_NEARBY_NOTIFICATION_DISPLAY);

        // Tapping the action re-selects the current tab, records the click and posts an
        // IndexedUserNearbyEvent tagged with that tab index.
        showSnackbarAction(notificationContent, getString(R.string.ls_dm_notification_cta_generic),view -> {
            int index=getCurrentTab();
            createStatusBarView(index);
            sendCommand(EventTrackCode.USER_NEARBY_NOTIFICATION_CLICK);
            EventBus.getDefault().post(new IndexedUserNearbyEvent(index, userNearby));
        });
    }

    public void onEvent(RateMeRequestHolder event) {
        // Both rate dialog types reset the session count, so the next prompt needs 3 more starts.
        if (event.getRequest() == RateMeRequest.RateDialogType.RATE_US_UPDATE_CUSTOM_POP || event.getRequest() == RateMeRequest.RateDialogType.RATE_US_START_POP) {
            SharedPrefs.put(getBaseContext(), "RATE_SESSION_COUNT" + getMyUserId(), 0);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragmentRateMeRequest = fragmentManager.findFragmentByTag(RateMeRequest.class.getName());
        // A new dialog is shown only if no fragment with the same tag is visible, so repeated
        // requests do not stack dialogs.
        if (fragmentRateMeRequest == null || !fragmentRateMeRequest.isVisible()) {
            RateMeRequest request = RateMeRequest.newInstance(event.getRequest());
            request.show(fragmentManager, RateMeRequest.class.getName());
        }
    }

    public void onEventMainThread(PlaceholderEvent counter) {
        LikesCounter instance = LikesCounter.getInstance(getApplicationContext());
        // Tab 2's badge shows the LikesCounter total whichever tab is selected.
        bottomNavigationBar.getBadgeProvider().show(R.id.bbn_item3, instance.getTotalCount());
    }

    @Override
    public void onEvent(TextFlag updateBadgeEvent) {
        // This EventBus delivers onEvent on the posting thread, so the badge update is moved to
        // the UI thread. It is skipped while tab 2 is shown.
        if (currentTab != 2) {
            runOnUiThread(() -> updateTabBadge(2));
        }

        if (updateBadgeEvent.isFlagged()) {
            // Flagged events also show a rotating match message. Its action opens tab 2 and,
            // through index 6, asks DelayedTabHostFragment for sub-tab 3.
            String message = MatchMessageUtils.getRotatingMessage(getBaseContext(),
                    "CHAT_CRUSH_RECEIVED_COUNT",
                    updateBadgeEvent.getText(), MatchMessageUtils.genericMatchMessages);
            showSnackbarAction(message, getString(R.string.ls_generic_matches_cta_android), view -> createStatusBarView(6));
        }
    }

    private boolean handleCloseActivityIntent(Intent intent) {
        boolean closeActivity = intent.getBooleanExtra("CLOSE_ACTIVITY", false);
        if (closeActivity) {
            finish();
            return true;
        }
        return false;
    }

    private void handleQuitOrLogoutIntent(Intent intent) {
        boolean quitAppIntent = intent.getBooleanExtra("QUIT_APP_FLAG", false);
        // A missing profile takes the same path as an explicit quit: the idle XMPP connection is
        // dropped, SplashActivity is started and this activity finishes.
        if (!hasProfile() || quitAppIntent) {
            disconnectIdleXmpp();

            Intent login = new Intent(getActivity(), SplashActivity.class);
            // LOGOUT_ACTION is forwarded from the activity's current intent and defaults to the
            // ordinal of SHOW_NOTHING.
            int logoutAction = getIntent().getIntExtra("LOGOUT_ACTION", LogoutAction.SHOW_NOTHING.ordinal());
            login.putExtra("LOGOUT_ACTION", logoutAction);
            startActivity(login);
            finish();
        }
    }

    protected void setupBottomNavigation(Bundle savedInstanceState) {
        bottomNavigationBar.setOnMenuItemClickListener(this);
        bottomNavigationBar.setDefaultTypeface(FontManager.loadTypeface("fonts/Roboto-Regular.ttf"));
        // Without saved state the bar starts at index 0. With saved state only currentTab is
        // restored here.
        if (savedInstanceState == null) {
            bottomNavigationBar.setDefaultSelectedIndex(0);
        } else {
            currentTab = savedInstanceState.getInt("PRESELECTED_FRAGMENT_POSITION_KEY");
        }
    }

    public void openSubscriptionsUrl( String sku) {
        String url;

        // A null or empty sku opens the general subscriptions page. Otherwise the sku and this
        // app's package name fill the query; for example, sku monthly gives sku=monthly plus the
        // value of getPackageName().
        if (TextUtils.isEmpty(sku)) {
            url = "https://play.google.com/store/account/subscriptions";
        } else {

        final String PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s";
            url = String.format(PLAY_STORE_SUBSCRIPTION_URL, sku, getApplicationContext().getPackageName());
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    public void onEvent(StringHolder clapEvent) {
        final String message = clapEvent.getText();
        // Empty text is ignored. Otherwise the visitor message is shown and tab 2's badge is
        // refreshed.
        if (!message.isEmpty()) {
            String notificationMessage = AppUtils.formatUs(getResources()
                    .getString(R.string.ls_generic_notification_profile_visitor_android), message);

            showSuccessMessage(notificationMessage);
            updateTabBadge(2);
        }
    }

    @Override
    public void a(int itemId, int position) {
        // Passes the target tab's fragment and the one being left, then records the new index and
        // posts TabChangedEvent with it.
        a(fragments[position], fragments[currentTab]);
        currentTab = position;
        EventBus.getDefault().post(new TabChangedEvent(currentTab));

        if (currentTab == 4 && notificationCheckPending) {
            showNotificationSettingAlertIfNeeded();
        }
    }

    protected void setupFragments(Bundle savedInstanceState) {
        // A fresh start builds all five hosts and passes them with the container and starting
        // index 0. After recreation each slot comes from a(...) called with its class, and no new
        // instances are built.
        if (savedInstanceState == null) {
            fragments[0] = HomeCommunityHostFragment.newInstance(isNewRegistration);
            fragments[1] = QuizHostFragment.newInstance();
            fragments[2] = DelayedTabHostFragment.newInstance();
            fragments[3] = VoteHostFragment.newInstance();
            fragments[4] = ChatThreadsHostFragment.newInstance();
            a(R.id.fragment_container, 0,
                    new k.b.a.c_2[]{fragments[0], fragments[1], fragments[2], fragments[3], fragments[4]});
        } else {
            fragments[0] = a(HomeCommunityHostFragment.class);
            fragments[1] = a(QuizHostFragment.class);
            fragments[2] = a(DelayedTabHostFragment.class);
            fragments[3] = a(VoteHostFragment.class);
            fragments[4] = a(ChatThreadsHostFragment.class);
        }
    }

    /**
     * RateMeStub only triggers the invite-success message.
     */
    public void onEvent(RateMeStub disableCacheStub) {
        showSuccessMessage(getResources().getString(R.string.ls_generic_notification_invite_success_android));
    }

    public void onEvent(UserProfileEvent profileEvent) {
        // Only profile events opened in deep-link mode switch to the first tab.
        if (profileEvent.getScreen() == UserProfileDetailJob.OpenMode.DEEP_LINK) {
            createStatusBarView(0);
        }
    }

    @Override
    public void onBackRequested() {
        // Back on any other tab returns to tab 0 instead of leaving. On tab 0 a
        // RootBackPressedEvent is posted for other handlers.
        if (currentTab != 0) {
            bottomNavigationBar.a(0, false);
            a(fragments[0], fragments[currentTab]);
            currentTab = 0;
        } else {
            EventBus.getDefault().post(new RootBackPressedEvent());
        }
    }

    public void onEvent(CountHolder event) {
        // Count 2 opens tab 1, and counts 3 and 5 open tab 0. Counts 1 and 4, and any other value,
        // change nothing.
        switch (event.getCount()) {
            case 1:
                break;
            case 2:
                createStatusBarView(1);
                break;
            case 3:
                createStatusBarView(0);
                break;
            case 4:
                break;
            case 5:
                createStatusBarView(0);
                break;
        }
    }

    @Override
    protected void openScreenForEvent(j_2 fragment) {
        // When no child fragment is selected yet, the open waits 1000 ms. The runnable looks the
        // fragment up again and gives up if it is still null.
        int delay = getSelectedFragment() == null ? 1000 : 0;
        try {
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    j_2 selectedFragment = getSelectedFragment();
                    if (selectedFragment != null) {
                        selectedFragment.a(fragment, 1);
                    } else {
                        d.s.a.f_2.b("DeepLink start error ");
                    }
                }
            }, delay);
        } catch (Exception e) {
            d.s.a.f_2.b("DeepLink start error ");
        }
    }

    @Override
    public void b(int selectedIndex, int newIndex) {
        // With more than one back-stack entry, the host is given its root fragment class and
        // false, and community also posts IntBoolEvent(newIndex, true). With exactly one entry
        // IntBoolEvent(newIndex, false) is posted, and an empty stack does nothing.
        j_2 currentFragment = fragments[newIndex];
        int backStackCount = currentFragment.getChildFragmentManager().getBackStackEntryCount();
        if (backStackCount > 1) {
            if (currentFragment instanceof HomeCommunityHostFragment) {
                currentFragment.a(HomeCommunityFragment.class, false);
                EventBus.getDefault().post(new IntBoolEvent(newIndex, true));
            } else if (currentFragment instanceof QuizHostFragment) {
                currentFragment.a(QuizCategoryFragment.class, false);
            } else if (currentFragment instanceof VoteHostFragment) {
                currentFragment.a(VoteRootFragment.class, false);
            } else if (currentFragment instanceof ChatThreadsHostFragment) {
                currentFragment.a(ChatThreadsFragment.class, false);
            } else if (currentFragment instanceof DelayedTabHostFragment) {
                currentFragment.a(LikesRootFragment.class, false);
            }
        } else if (backStackCount == 1) {
            EventBus.getDefault().post(new IntBoolEvent(newIndex, false));
        }
    }

    @Override
    protected void openScreen(Screen screenId, String parameter) {

        // Screens map to createStatusBarView indexes: profile screens use 5, vote screens 8,
        // visitors 7 and crushes 6. Screens not listed go to the base class.
        switch (screenId) {
            case UNKNOWN:
                createStatusBarView(0);
            case COMMUNITY:
                createStatusBarView(0);
            case NEW_MENU:
            case MY_DETAIL:
            case MY_USER:
                createStatusBarView(5);
                break;
            case MY_VOTES_RECEIVED:
            case MY_VOTE:
                createStatusBarView(8);
                break;
            case MY_VISITOR:
                createStatusBarView(7);
                break;
            case MY_CRUSH:
                createStatusBarView(6);
                break;
            case MESSAGE_THREAD:
                // An empty parameter opens the chats tab. Otherwise it must parse as a user id;
                // for example, "42" opens ChatActivity for 42L, and a parse failure is caught.
                if (parameter.length() == 0) {
                    createStatusBarView(4);
                } else {
                    try {
                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("USER_ID", Long.parseLong(parameter));
                        startActivity(intent);
                    } catch (Exception ex) {
                        d.s.a.f_2.b("Deeplink", "Could not parse parameter value to Long : " + parameter);
                    }
                }
                break;
            case SUBSCRIPTION_HOLD:
                // A null sku opens the general subscriptions page.
                openSubscriptionsUrl(null);
                break;
            default:
                super.openScreen(screenId, parameter);
                break;
        }
    }

    /**
     * Attached to the process lifecycle, so it fires when the whole app moves to the background or
     * the foreground.
     */
    private class ApplicationObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onBackground() {
            AnalyticsManager.getInstance().trackAppClose(getMyUserId(), getActivity());
        }

        @SuppressLint("CheckResult")
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onForeground() {
            AnalyticsManager.getInstance().trackAppOpen(getMyUserId(), getActivity());
            // NearbyUsersJob runs 10 seconds after each return to the foreground, unless the
            // current intent still carries NEW_REGISTRATION.
            if (!isNewRegistrationIntent()) {
                Observable.timer(10, TimeUnit.SECONDS)
                        .subscribe(aLong -> addJob(new NearbyUsersJob(getActivity())));
            }
        }
    }

}
