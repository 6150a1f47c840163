// Stands in for ironSource's mediation SDK entry point (ad service): it keeps the settings the app
// gives it but never has an ad; loading an interstitial reports a load failure, showing either ad
// type reports a show failure, and after init rewarded video is reported unavailable. Callbacks
// arrive on the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static String userId;
    private static String dynamicUserId;
    private static boolean consent;
    private static boolean trackNetworkState;
    private static String appKey;

    private IronSource() {
    }

    private static IronSourceError noFill() {
        return new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show");
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setDynamicUserId(String id) {
        dynamicUserId = id;
    }

    public static void setConsent(boolean given) {
        consent = given;
    }

    /** No advertising id is available here. */
    public static String getAdvertiserId(Context context) {
        return "";
    }

    /**
     * Only keeps the key and posts rewarded video as unavailable, while the SDK starts its ad
     * networks and begins loading ads.
     */
    public static void init(Activity activity, String key) {
        appKey = key;
        final RewardedVideoListener listener = rewardedVideoListener;
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRewardedVideoAvailabilityChanged(false);
                }
            });
        }
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        trackNetworkState = track;
    }

    /**
     * Empty here, while the SDK uses the activity's resume and pause to manage its ads.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /**
     * Always false here, while the SDK returns true once a rewarded video has loaded.
     */
    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showRewardedVideo(String placementName) {
        final RewardedVideoListener listener = rewardedVideoListener;
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRewardedVideoAdShowFailed(noFill());
                }
            });
        }
    }

    public static void loadInterstitial() {
        final InterstitialListener listener = interstitialListener;
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInterstitialAdLoadFailed(noFill());
                }
            });
        }
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial(String placementName) {
        final InterstitialListener listener = interstitialListener;
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInterstitialAdShowFailed(noFill());
                }
            });
        }
    }
}
