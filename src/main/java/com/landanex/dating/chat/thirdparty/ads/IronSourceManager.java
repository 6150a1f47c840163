package com.landanex.dating.chat.thirdparty.ads;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.landanex.dating.chat.activities.BaseActivity;
import com.landanex.dating.chat.app.events.AvailabilityEvent;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.SharedPrefs;

import d.s.a.f_2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

/**
 * Process-wide singleton; the initialized flag limits listener setup and SDK init to one
 * successful run.
 */
public class IronSourceManager {

    private boolean initialized = false;

    private static IronSourceManager instance;

    public static IronSourceManager getInstance() {
        // Only creation is locked; the instance is returned after the lock is released.
        synchronized (IronSourceManager.class) {
            if (instance == null) {
                instance = new IronSourceManager();
            }
        }
        return instance;
    }

    public void initIronSource(final WeakReference<BaseActivity> activityRef, long userID) {

        // If the activity is already gone, nothing is set up and initialized stays false, so a
        // later call can try again.
        if (activityRef.get() == null) {
            return;
        }

        // Listeners, user id, consent and init run only once. A later call with another userID
        // does not change the id set here; showRewardedVideo updates the dynamic user id instead.
        if (!initialized) {
            Activity activity = activityRef.get();
            // set the IronSource Interstitial Listener
            IronSource.setInterstitialListener(new InterstitialListener() {
                /**
                 * Invoked when an Interstitial Ad is ready to be shown.
                 */
                @Override
                public void onInterstitialAdReady() {
                    f_2.a("onInterstitialAdReady");
                }

                /**
                 * Invoked when loading an Interstitial Ad failed.
                 * IronSourceError - includes a reason for the load fail
                 */
                @Override
                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                    f_2.a("onInterstitialAdLoadFailed");
                }

                /**
                 * Invoked when the Interstitial Ad Unit is opened
                 */
                @Override
                public void onInterstitialAdOpened() {

                }

                /* Invoked when the interstitial ad is closed; a new one is loaded.
                 */
                @Override
                public void onInterstitialAdClosed() {
                    // Preloading right after close lets the next showInterstitial call find an ad
                    // ready.
                    loadInterstitial();
                }

                /**
                 * Invoked when Interstitial ad failed to show.
                 * IronSourceError - includes a reason for the show fail
                 */
                @Override
                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                }

                /**
                 * Invoked when the end user clicked on the interstitial ad
                 */
                @Override
                public void onInterstitialAdClicked() {

                }

                /**
                 * Invoked when the Interstitial ad was shown.
                 */
                @Override
                public void onInterstitialAdShowSucceeded() {

                }
            });

            // set the IronSource Rewarded Video Listener
            IronSource.setRewardedVideoListener(new RewardedVideoListener() {
                /**
                 * Invoked when the RewardedVideo ad view is closed.
                 */
                @Override
                public void onRewardedVideoAdClosed() {

                }

                /**
                 * Invoked when there is a change in the ad availability status.
                 */
                @Override
                public void onRewardedVideoAvailabilityChanged(boolean available) {
                    f_2.a("onRewardedVideoAvailabilityChanged");
                }

                /**
                 * Invoked when the video ad starts playing.
                 */
                @Override
                public void onRewardedVideoAdStarted() {

                }

                /**
                 * Invoked when the video ad finishes playing.
                 */
                @Override
                public void onRewardedVideoAdEnded() {

                }

                /**
                 * Invoked when the user should be rewarded.
                 */
                @Override
                public void onRewardedVideoAdRewarded(Placement placement) {

                }

                /**
                 * Invoked when showing a rewarded video has failed
                 * IronSourceError contains the reason for the failure.
                 */
                @Override
                public void onRewardedVideoAdShowFailed(IronSourceError error) {
                    // A failed show is reported as an AvailabilityEvent with state ERROR.
                    EventBus.getDefault().post(new AvailabilityEvent(AvailabilityEvent.AvailabilityState.ERROR));
                }

                /**
                 * Invoked when the end user clicked on the RewardedVideo ad
                 */
                @Override
                public void onRewardedVideoAdClicked(Placement placement) {

                }

                /**
                 * Invoked when the video ad was opened; stores when the next video may be watched.
                 */
                @Override
                public void onRewardedVideoAdOpened() {
                    // The weak reference may be cleared by the time the ad opens; then no
                    // next-video time is stored. The key is per user, built from the pattern
                    // "%s_%d". The stored time is server time plus 3600000 ms, one hour.
                    if (activityRef.get() != null) {
                        SharedPrefs.put(activityRef.get(),
                                AppUtils.formatUs("%s_%d", "NEXT_DIAMONDS_VIDEO_TIME",
                                        activityRef.get().getMyUserId()),
                                DateUtils.currentServerTimeMillis() + 3600000L);
                    }
                }
            });

            // The user id is set before init so the SDK starts with it.
            IronSource.setUserId(Long.toString(userID));

            // Be sure to set the consent before init
            IronSource.setConsent(true);

            IronSource.getAdvertiserId(activity);

            IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY");

            validateIntegration(activity);

            // Set only after every setup call has returned without throwing.
            initialized = true;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setTrackNetworkState(Context context, boolean shouldTrackNetworkState) {
        IronSource.shouldTrackNetworkState(context, shouldTrackNetworkState);
    }

    private void validateIntegration(Activity activity) {
        IntegrationHelper.validateIntegration(activity);
    }

    public void showRewardedVideo(long userID) {
        // Does nothing when no rewarded video is available. The caller gets no signal for that
        // case.
        if (IronSource.isRewardedVideoAvailable()) {
            // The dynamic user id is refreshed on every show, before the show call.
            IronSource.setDynamicUserId(Long.toString(userID));
            IronSource.showRewardedVideo("RewardVideo");
        }
    }

    public void loadInterstitial() {
        IronSource.loadInterstitial();
    }

    public static String quizCompletedTag = "QuizCompleted";

    // Shows the interstitial if ready, otherwise requests a new one
    public void showInterstitial(String tag) {
        // When no ad is ready, nothing is shown on this call; the ad requested here can only
        // appear on a later call.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial(tag);
        } else {
            loadInterstitial();
        }

    }

}
