/*
 * Passes tracker calls on to Firebase Analytics, logging each event under its EventTrackCode track
 * name with any parameters copied into a Bundle.
 */
package com.landanex.dating.chat.tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

class FirebaseTracker extends BaseTracker {
	FirebaseAnalytics analytics;

	public FirebaseTracker(Context context) {
		analytics = FirebaseAnalytics.getInstance(context);
	}

	@Override
	public void trackEvent(EventTrackCode event) {
		// A bare event is logged with a null parameter bundle.
		analytics.logEvent(event.getTrackName(), null);
	}

	@Override
	public void trackEventWithParameters(EventTrackCode event, Map<String, String> params) {
		Bundle bundle = new Bundle();
		// Each entry is copied as a string value; a null map throws here.
		for( String key : params.keySet())
			bundle.putString(key, params.get(key));
		analytics.logEvent(event.getTrackName(), bundle);
	}

	@Override
	public void trackPushNotificationOpen(Map<String, String> params) {
		// Push opens use the parameter path under the PUSH_OPEN code.
		trackEventWithParameters(EventTrackCode.PUSH_OPEN, params);

	}
}
