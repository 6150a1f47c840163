/*
 * Sends app analytics events to a list of tracking providers, which is chosen once from build
 * flags when the object is built. Each public track method returns early unless at least one
 * provider was added. It then calls the matching provider method inside its own try/catch, so an
 * exception from one provider is logged and the loop goes on to the next. Purchases become event
 * codes through ProductCatalog, registrations through a fixed gender-and-age rule table, and
 * generic events get profile fields from TrackingParams when a stored profile exists.
 */
package com.landanex.dating.chat.tracking;

import android.app.Application;
import android.text.TextUtils;

import com.landanex.dating.chat.BooleanFlags;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.util.core.Logger2;

public class AnalyticsManager {

	/**
	 * Ends with a space, so every printed or logged line reads as the class name, a space, then
	 * the message.
	 */
	private static final String TAG = AnalyticsManager.class.getName() + " ";

	/**
	 * Filled only by initTrackers; the order of addition is the order in which providers receive
	 * each event.
	 */
	private List<EventTracker> trackers = new ArrayList<EventTracker>(); // Tracking providers
	/**
	 * Stays false when no flag added a provider, which makes every track call do nothing.
	 */
	private boolean initialized = false;

	//rules for registration events binding
	private static List<RegistrationRule> registrationRules = new ArrayList<RegistrationRule>();
	static {
		//male registrations
		registrationRules.add(new RegistrationRule(18, 20, 2, EventTrackCode.REGISTRATION_MALE_18_20));
		// Bounds are inclusive and the brackets for one gender do not overlap, so an age from 18
		// to 100 matches exactly one rule; e.g. gender 1 with age 23 matches only the 21-25 rule.
		registrationRules.add(new RegistrationRule(21, 25, 2, EventTrackCode.REGISTRATION_MALE_21_25));
		registrationRules.add(new RegistrationRule(26, 30, 2, EventTrackCode.REGISTRATION_MALE_26_30));
		registrationRules.add(new RegistrationRule(31, 35, 2, EventTrackCode.REGISTRATION_MALE_31_35));
		registrationRules.add(new RegistrationRule(36, 40, 2, EventTrackCode.REGISTRATION_MALE_36_40));
		// The top bracket starts at 41, so age 40 falls in 36_40 and ages above 100 match nothing.
		registrationRules.add(new RegistrationRule(41, 100, 2, EventTrackCode.REGISTRATION_MALE_40_PLUS));
		//female registrations
		registrationRules.add(new RegistrationRule(18, 20, 1, EventTrackCode.REGISTRATION_FEMALE_18_20));
		registrationRules.add(new RegistrationRule(21, 25, 1, EventTrackCode.REGISTRATION_FEMALE_21_25));
		registrationRules.add(new RegistrationRule(26, 30, 1, EventTrackCode.REGISTRATION_FEMALE_26_30));
		registrationRules.add(new RegistrationRule(31, 35, 1, EventTrackCode.REGISTRATION_FEMALE_31_35));
		registrationRules.add(new RegistrationRule(36, 40, 1, EventTrackCode.REGISTRATION_FEMALE_36_40));
		registrationRules.add(new RegistrationRule(41, 100, 1, EventTrackCode.REGISTRATION_FEMALE_40_PLUS));
		//non binary registrations
		registrationRules.add(new RegistrationRule(18, 20, 3, EventTrackCode.REGISTRATION_NON_BINARY_18_20));
		registrationRules.add(new RegistrationRule(21, 25, 3, EventTrackCode.REGISTRATION_NON_BINARY_21_25));
		registrationRules.add(new RegistrationRule(26, 30, 3, EventTrackCode.REGISTRATION_NON_BINARY_26_30));
		registrationRules.add(new RegistrationRule(31, 35, 3, EventTrackCode.REGISTRATION_NON_BINARY_31_35));
		registrationRules.add(new RegistrationRule(36, 40, 3, EventTrackCode.REGISTRATION_NON_BINARY_36_40));
		registrationRules.add(new RegistrationRule(41, 100, 3, EventTrackCode.REGISTRATION_NON_BINARY_40_PLUS));
	}

	/**
	 * Cancels every request still waiting in the app's HTTP queue.
	 */
	public void cancelAll() {
		com.landanex.dating.chat.paging.ApiClient.getRequestQueue().cancelAll(request -> true);
	}

	/**
	 * Providers are set up here and nowhere else, so the list is fixed for the life of the
	 * instance.
	 */
	public AnalyticsManager(Application application) {
		//init tracker provider's classes
		initTrackers(application);
	}

	private void initTrackers(Application application) {
		// Because initialized turns true only when the list is non-empty, a repeat call after an
		// empty result would run the flag checks again.
		if (initialized) {
			return;
		}

		// Each flag adds one provider on its own, so any mix from none to all three is possible.
		if (BooleanFlags.FLAG_ALIAS_DEBUG) {
			this.trackers.add(new FirebaseTracker(application));
		}
		if (BooleanFlags.FLAG_ALIAS_ENABLED) {
			this.trackers.add(new FacebookTracker(application));
		}
		if (BooleanFlags.ENABLED) {
			this.trackers.add(new AdjustTracker(application));
		}

		// True only if at least one provider was added above.
		initialized = ListUtils.isNotEmpty(trackers);
	}

	private void logParameters(Map<String, String> parameters) {
		// Parameter dumps print only when FLAG_ALIAS_PROD is true; otherwise the method returns
		// before reading the map.
		if(!BooleanFlags.FLAG_ALIAS_PROD) {
			return;
		}
		if (parameters != null && !parameters.isEmpty()) {
			for (String key : parameters.keySet()) {
				System.out.println(TAG + "key : " + key + " ,  value : " + parameters.get(key));
			}
		}
	}

	public void trackRevenue(Map<String, String> params) {
		// Revenue needs both an active provider and FLAG_ALIAS_TEST.
		if (!initialized || !BooleanFlags.FLAG_ALIAS_TEST)
			return;
		for (EventTracker tracker: trackers) {
			try {
				// Looks up step 4 of the product's table; e.g. product_id "1w_renew" gives
				// BUY_NEW_MEMBERSHIP_1_WEEK_VERIFIED_BY_SERVER. A null params map throws here, and
				// the error is caught and logged once per provider.
				EventTrackCode code = ProductCatalog.findRenewalEvent(params.get("product_id"), 4);
				// The code does not depend on the provider, so a null result leaves the whole
				// method and nothing is sent to any provider.
				if(code == null) {
					return;
				}
				logEventName(code);
				logParameters(params);
				// The caller's map goes to the provider as given, without profile fields.
				tracker.trackPurchase(code, params);
			} catch (Exception e) {
				// The message is logged when present; the fallback line still records exceptions
				// whose message is null or empty.
				if(!TextUtils.isEmpty(e.getMessage()))
				{
					Logger2.error(TAG + "trackRevenue exception : " + e.getMessage());
				}
				else
				{
					Logger2.error(TAG + "trackRevenue exception but no message ");
				}
			}
		}
	}

	public void trackSignUp(Map<String, String> params) {
		if (!initialized)
			return;
		for (EventTracker tracker: trackers) {
			try {
				// Sign-up params pass straight through, with no profile fields and no debug
				// printing.
				tracker.trackSignUp(params);
			} catch (Exception e) {
				if(!TextUtils.isEmpty(e.getMessage()))
				{
					Logger2.error(TAG + "trackSignUp exception : " + e.getMessage());
				}
				else
				{
					Logger2.error(TAG + "trackSignUp exception but no message ");
				}
			}
		}
	}

	private void logEventName(EventTrackCode code) {
		if(!BooleanFlags.FLAG_ALIAS_PROD) {
			return;
		}
		// Prints nothing for a null code or one whose track name is empty.
		if(code == null || TextUtils.isEmpty(code.getTrackName())) {
			return;
		}
		System.out.println(TAG + "event name : " + code.getTrackName());
	}

	/**
	 * An empty product_id is skipped; an id that is not in the catalog gives a null event.
	 */
	public void trackProductPurchase(String product_id, int event, Map<String, String> params) {
		if (!initialized || !BooleanFlags.FLAG_ALIAS_TEST)
			return;

		if (!StringUtils.isEmpty(product_id)) {
			// Accepts any of the seven catalogued ids and any step. An unknown id or step yields
			// null, and that null is passed on as the event code.
			trackEventWithParameters(ProductCatalog.getEvent(product_id, event), params);
		}
	}

	//register founded by rules event
	public void trackRegistration(int gender, int age) {
		// Every rule is checked, but with the current table at most one matches. An age outside
		// 18-100 or a gender other than 1-3 sends nothing, and trackEvent applies the initialized
		// check.
		for (RegistrationRule rule : registrationRules) {
			if ((gender == rule.getGender()) && (age >= rule.getMinAge()) && (age <= rule.getMaxAge())) {
				trackEvent(rule.getEvent());
			}
		}
	}

	public void trackLogin(Map<String, String> parameters) {
		if (!initialized)
			return;

		// The login name is printed once, before the loop, not once per provider.
		logEventName(EventTrackCode.LOGIN);

		for(EventTracker tracker : trackers) {
			try {
				tracker.trackLogin(parameters);
			} catch (Exception e) {
				if(!TextUtils.isEmpty(e.getMessage()))
				{
					Logger2.error(TAG + "trackLogin exception : " + e.getMessage());
				}
				else
				{
					Logger2.error(TAG + "trackLogin exception but no message ");
				}
			}
		}
	}

	public void trackPushNotificationOpen(String extra_id, String event) {
		if (!initialized)
			return;
		// A new map is built on each call; a null id or event is stored as a null value, since
		// HashMap allows that.
		Map<String, String> params = new HashMap<String, String>();
		params.put("notification_id", extra_id);
		params.put("event_id", event);

		for(EventTracker tracker : trackers) {
			try {
				tracker.trackPushNotificationOpen(params);
			} catch (Exception e) {
				if(!TextUtils.isEmpty(e.getMessage()))
				{
					Logger2.error(TAG + "trackPushNotificationOpen exception : " + e.getMessage());
				}
				else
				{
					Logger2.error(TAG + "trackPushNotificationOpen exception but no message ");
				}
			}
		}
	}

	public void trackFacebookCompletedRegistration() {
		if (!BooleanFlags.FLAG_ALIAS_ENABLED || !initialized)
			return;
		for (EventTracker tracker: this.trackers) {
			// Only the Facebook provider has this call, so other providers are skipped.
			if (tracker instanceof FacebookTracker) {
				try {
					((FacebookTracker) tracker).trackRegistrationComplete();
				} catch (Exception e) {
					if(!TextUtils.isEmpty(e.getMessage()))
					{
						Logger2.error(TAG + "trackFacebookCompletedRegistration exception : " + e.getMessage());
					}
					else
					{
						Logger2.error(TAG + "trackFacebookCompletedRegistration exception but no message ");
					}
				}
			}
		}
	}

	public void trackEvent(EventTrackCode code) {
		if (!initialized)
			return;
		logEventName(code);
		for (EventTracker tracker : this.trackers) {
			try {
				// The stored profile is read again for each provider. With a profile the event
				// goes out with TrackingParams fields; without one it goes out as a bare event.
				IWMyProfile profile = (IWMyProfile) new IWMyProfile().getObject();
				if (profile != null) {
					Map<String, String> params = TrackingParams.profileParams(profile);
					logParameters(params);
					tracker.trackEventWithParameters(code, params);
				} else {
					tracker.trackEvent(code);
				}
			} catch (Exception e) {
				if(!TextUtils.isEmpty(e.getMessage()))
				{
					Logger2.error(TAG + "trackEvent exception : " + e.getMessage());
				}
				else
				{
					Logger2.error(TAG + "trackEvent exception but no message ");
				}
			}
		}
	}

	public void trackEventWithParameters(EventTrackCode code, Map<String, String> params) {
		if (!initialized)
			return;

		// A null or empty map falls back to trackEvent, which adds the profile fields itself.
		if (params == null || params.isEmpty()) {
			trackEvent(code);
			return;
		}
		logEventName(code);

		for (EventTracker tracker : this.trackers) {
			try {
				IWMyProfile profile = (IWMyProfile)new IWMyProfile().getObject();
				if (profile != null) {
					// Profile fields are merged into the caller's own map, overwrite keys with the
					// same name and stay there after the call, so later providers receive the
					// already merged map.
					params.putAll(TrackingParams.profileParams(profile));
				}
				logParameters(params);
				tracker.trackEventWithParameters(code, params);
			} catch (Exception e) {
				if(!TextUtils.isEmpty(e.getMessage()))
				{
					Logger2.error(TAG + "trackEvent with parameters exception : " + e.getMessage());
				}
				else
				{
					Logger2.error(TAG + "trackEvent with parameters exception but no message ");
				}
			}
		}
	}

	/**
	 * One age bracket for one gender code, mapped to the event code sent when a registration falls
	 * inside it.
	 */
	private static class RegistrationRule {
		private final int minAge;
		private final int maxAge;
		private final int gender;
		private final EventTrackCode event;

		RegistrationRule(int minAge, int maxAge, int gender, EventTrackCode event) {
			this.minAge = minAge;
			this.maxAge = maxAge;
			this.gender = gender;
			this.event = event;
		}

		int getGender() {
			return gender;
		}

		int getMaxAge() {
			return maxAge;
		}

		int getMinAge() {
			return minAge;
		}

		EventTrackCode getEvent() {
			return event;
		}
	}
}
