/*
 * Logs events to Facebook App Events by each EventTrackCode's trackName, through one logger
 * created in the constructor after the app is activated. Purchases are logged twice: once as the
 * named event with all parameters, then as a Facebook purchase with amount, currency and product
 * id.
 */
package com.landanex.dating.chat.tracking;

import android.app.Application;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

class FacebookTracker extends BaseTracker {

    private AppEventsLogger logger;

    public FacebookTracker(final Application application) {
        AppEventsLogger.activateApp(application);
        logger = AppEventsLogger.newLogger(application);
    }

    @Override
    public void trackEvent(final EventTrackCode eventTrackCode) {
        logger.logEvent(eventTrackCode.getTrackName());
    }

    @Override
    public void trackPurchase(final EventTrackCode eventTrackCode,
                              final Map<String,String> trackParams) {
        // The named event is sent first, so if parsing the price or currency below throws, that
        // event is already logged but the purchase is not.
        trackEventWithParameters(eventTrackCode, trackParams);
        final String productId = trackParams.get(TrackingParams.PRODUCT_ID);
        final double revenue = Double.valueOf(trackParams.get(TrackingParams.PRODUCT_PRICE));
        final String currencyCode = trackParams.get(TrackingParams.CURRENCY_CODE);
        // BigDecimal.valueOf goes through the double's string form, so a price of "4.99" stays
        // exactly 4.99. Currency.getInstance rejects a null or non-ISO 4217 code by throwing.
        final BigDecimal bigDecimal = BigDecimal.valueOf(revenue);
        final Currency currency = Currency.getInstance(currencyCode);

        final Bundle extras = new Bundle();
        extras.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId);
        logger.logPurchase(bigDecimal, currency, extras);
    }

    @Override
    public void trackEventWithParameters(final EventTrackCode eventTrackCode,
                                         final Map<String, String> trackParams) {
        final Bundle extras = new Bundle();
        for (final String key : trackParams.keySet()) {
            extras.putString(key, trackParams.get(key));
        }
        logger.logEvent(eventTrackCode.getTrackName(), extras);
    }

    /**
     * The shared trackSignUp does not call this; it sends REGISTRATION_COMPLETE by name, while
     * this method logs the SDK's standard registration event.
     */
    public void trackRegistrationComplete() {
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
    }

    @Override
    public void trackPushNotificationOpen(final Map<String, String> trackParams) {
        trackEventWithParameters(EventTrackCode.PUSH_OPEN, trackParams);
    }

}
