/*
 * Sends tracked events to the Adjust SDK, keyed by each EventTrackCode's trackCode. The
 * constructor configures and starts Adjust, then registers activity callbacks that forward every
 * resume and pause to Adjust, so it has to run once with the Application before any event is sent.
 * Plain events, parameterized events and push opens each become an AdjustEvent whose callback
 * parameters copy every map entry, and purchases also attach revenue.
 */
package com.landanex.dating.chat.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.landanex.dating.chat.BooleanFlags;

import java.util.Map;

@SuppressWarnings("deprecation")
public class AdjustTracker extends BaseTracker {

    public AdjustTracker(final Application app) {

        // BooleanFlags.DISABLED being true selects the sandbox environment, and false selects
        // production.
        final String environMent = BooleanFlags.DISABLED.booleanValue() ? AdjustConfig.ENVIRONMENT_SANDBOX
            : AdjustConfig.ENVIRONMENT_PRODUCTION;

        final AdjustConfig config =
            new AdjustConfig(app, "YOUR_ADJUST_APP_TOKEN", environMent);
        // Verbose SDK logging is set in both environments, since it does not depend on the flag
        // above.
        config.setLogLevel(LogLevel.VERBOSE);
        // Replace with the app's Adjust secret id and info values
        config.setAppSecret(0L, 0L, 0L, 0L, 0L);
        Adjust.onCreate(config);
        // Registering here makes every activity in the app report resume and pause to Adjust
        // without any per-activity code.
        app.registerActivityLifecycleCallbacks(new ActivityTrackingCallbacks());
    }

    @Override
    public void trackEvent(final EventTrackCode eventTrackCode) {
        final AdjustEvent event = new AdjustEvent(eventTrackCode.getTrackCode());
        Adjust.trackEvent(event);
    }

    @Override
    public void trackPurchase(final EventTrackCode eventTrackCode,
                              final Map<String,String> trackParams) {
        // PRODUCT_PRICE must be present and hold numeric text. A missing value makes
        // Double.valueOf throw NullPointerException and bad text throws NumberFormatException,
        // both before any event is sent. For example, {product_price=4.99, currency_code=EUR}
        // gives revenue 4.99 in EUR.
        final double revenue = Double.valueOf(trackParams.get(TrackingParams.PRODUCT_PRICE));
        final String currencyCode = trackParams.get(TrackingParams.CURRENCY_CODE);

        final AdjustEvent event = new AdjustEvent(eventTrackCode.getTrackCode());
        // Price and currency stay in this loop too, so they are sent both as revenue and as
        // callback parameters.
        for (final String key : trackParams.keySet()) {
            event.addCallbackParameter(key, trackParams.get(key));
        }

        event.setRevenue(revenue, currencyCode);
        Adjust.trackEvent(event);
    }

    @Override
    public void trackEventWithParameters(final EventTrackCode eventTrackCode,
                                         final Map<String, String> trackParams) {
        final AdjustEvent event = new AdjustEvent(eventTrackCode.getTrackCode());
        for (final String key : trackParams.keySet()) {
            event.addCallbackParameter(key, trackParams.get(key));
        }
        Adjust.trackEvent(event);
    }

    @Override
    public void trackPushNotificationOpen(final Map<String, String> trackParams) {
        trackEventWithParameters(EventTrackCode.PUSH_OPEN, trackParams);
    }

    /**
     * Only resume and pause are forwarded; the other lifecycle methods are required by the
     * interface and do nothing.
     */
    private static final class ActivityTrackingCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(final Activity activity) {}

        @Override
        public void onActivityResumed(final Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(final Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(final Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {}

        @Override
        public void onActivityDestroyed(final Activity activity) {}

    }

}
