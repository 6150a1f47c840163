/*
 * Gives trackers shared defaults that turn sign-up, login and purchase into a parameterized event
 * with a fixed or given code, while subclasses do the sending.
 */
package com.landanex.dating.chat.tracking;

import java.util.Map;

abstract class BaseTracker implements EventTracker {

    @Override
    public void trackSignUp(final Map<String, String> trackParams) {
        trackEventWithParameters(EventTrackCode.REGISTRATION_COMPLETE, trackParams);
    }

    @Override
    public void trackLogin(final Map<String, String> trackParams) {
        trackEventWithParameters(EventTrackCode.LOGIN, trackParams);
    }

    /**
     * AdjustTracker and FacebookTracker both override this default to add revenue.
     */
    @Override
    public void trackPurchase(final EventTrackCode eventTrackCode,
                              final Map<String,String> trackParams) {
        trackEventWithParameters(eventTrackCode, trackParams);
    }
}
