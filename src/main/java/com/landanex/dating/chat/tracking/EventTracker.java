package com.landanex.dating.chat.tracking;

import java.util.Map;

/**
 * AnalyticsManager catches and logs exceptions from these methods, one tracker at a time.
 */
public interface EventTracker {
	/**
	 * @param code - event code
	 * Any action on place where code is placed, or single background logic
	 */
	void trackEvent(final EventTrackCode code);

	/**
	 * @param params - event related additional parameters
	 * @see #trackEvent
	 */
	void trackEventWithParameters(final EventTrackCode code, final Map<String, String> params);

	/**
	 * params holds "notification_id" and "event_id", and either value may be null.
	 */
	void trackPushNotificationOpen(final Map<String, String> params);

	void trackPurchase(final EventTrackCode code, final Map<String, String> params);

	/**
	 * Registration rule determined by provider
	 */
	void trackSignUp(final Map<String, String> params);

    void trackLogin(Map<String, String> parameters);
}
