/*
 * Maps product ids to per-step purchase event codes, turning a product and a numbered stage of
 * buying into the code to report. Each of the seven ids owns a table keyed 0 to 5. By the codes
 * they hold, step 0 is the buy button, 1 store success, 2 billing failure, 3 cancellation, 4
 * server verification and 5 failed verification. getEvent reads any table, while findRenewalEvent
 * first limits lookups to five subscription ids.
 */
package com.landanex.dating.chat.tracking;

import java.util.HashMap;
import java.util.Map;

public class ProductCatalog {
	// product id -> (purchase step -> event)
	private static Map<String, Map<Integer, EventTrackCode>> eventsByPlan = new HashMap<String, Map<Integer, EventTrackCode>>();
	static {
		// This one local is reused for each table, so every block must assign a new HashMap before
		// filling it; otherwise several ids would share one map and its codes.
		Map<Integer, EventTrackCode> latestVal = new HashMap<Integer, EventTrackCode>();
		latestVal.put(0, EventTrackCode.BUY_BUTTON_CLICKED_TOP_LIST);
		latestVal.put(1, EventTrackCode.BUY_TOP_LIST_SUCCESSFUL_ON_GOOGLE_PLAY);
		// Step 2 holds the same billing-failure code in every table, so that event does not tell
		// products apart.
		latestVal.put(2, EventTrackCode.PAY_BILLING_FAILED_ON_GOOGLE_PLAY);
		latestVal.put(3, EventTrackCode.PURCHASE_TOP_LIST_CANCELED_ON_GOOGLE_PLAY);
		latestVal.put(4,  EventTrackCode.BUY_TOP_LIST_VERIFIED_BY_SERVER);
		latestVal.put(5, EventTrackCode.BUY_TOP_LIST_VERIFIED_BY_SERVER_FAILED);
		// Ids are matched exactly, including case and version suffix.
		eventsByPlan.put("toplist", latestVal);

		latestVal = new HashMap<Integer, EventTrackCode>();
		latestVal.put(0, EventTrackCode.BUY_BUTTON_CLICKED_FREE_TRIAL_NEW_MEMBERSHIP_ONE_MONTH);
		latestVal.put(1, EventTrackCode.BUY_NEW_MEMBERSHIP_FREE_TRIAL_ONE_MONTH_SUCCESSFUL_ON_GOOGLE_PLAY);
		latestVal.put(2, EventTrackCode.PAY_BILLING_FAILED_ON_GOOGLE_PLAY);
		latestVal.put(3, EventTrackCode.PURCHASE_FREE_TRIAL_SUBSCRIPTION_CANCELED_ON_GOOGLE_PLAY);
		latestVal.put(4,  EventTrackCode.BUY_NEW_MEMBERSHIP_FREE_TRIAL_ONE_MONTH_VERIFIED_BY_SERVER);
		latestVal.put(5, EventTrackCode.BUY_NEW_MEMBERSHIP_FREE_TRIAL_ONE_MONTH_VERIFIED_BY_SERVER_FAILED);
		// "1m_3d_renew_v4" and "toplist" are reachable through getEvent, but findRenewalEvent
		// returns null for them.
		eventsByPlan.put("1m_3d_renew_v4", latestVal);

		latestVal = new HashMap<Integer, EventTrackCode>();
		latestVal.put(0, EventTrackCode.BUY_BUTTON_CLICKED_NEW_MEMBERSHIP_1_MONTH);
		latestVal.put(1, EventTrackCode.BUY_NEW_MEMBERSHIP_1_MONTH_SUCCESSFUL_ON_GOOGLE_PLAY);
		latestVal.put(2, EventTrackCode.PAY_BILLING_FAILED_ON_GOOGLE_PLAY);
		latestVal.put(3, EventTrackCode.PURCHASE_SUBSCRIPTION_CANCELED_ON_GOOGLE_PLAY);
		latestVal.put(4,  EventTrackCode.BUY_NEW_MEMBERSHIP_1_MONTH_VERIFIED_BY_SERVER);
		latestVal.put(5, EventTrackCode.BUY_NEW_MEMBERSHIP_1_MONTH_VERIFIED_BY_SERVER_FAILED);
		eventsByPlan.put("1m_renew_v4.6", latestVal);


		latestVal = new HashMap<Integer, EventTrackCode>();
		latestVal.put(0, EventTrackCode.BUY_BUTTON_CLICKED_NEW_MEMBERSHIP_1_WEEK);
		latestVal.put(1, EventTrackCode.BUY_NEW_MEMBERSHIP_1_WEEK_SUCCESSFUL_ON_GOOGLE_PLAY);
		latestVal.put(2, EventTrackCode.PAY_BILLING_FAILED_ON_GOOGLE_PLAY);
		latestVal.put(3, EventTrackCode.PURCHASE_SUBSCRIPTION_CANCELED_ON_GOOGLE_PLAY);
		latestVal.put(4,  EventTrackCode.BUY_NEW_MEMBERSHIP_1_WEEK_VERIFIED_BY_SERVER);
		latestVal.put(5, EventTrackCode.BUY_NEW_MEMBERSHIP_1_WEEK_VERIFIED_BY_SERVER_FAILED);
		eventsByPlan.put("1w_renew", latestVal);

		latestVal = new HashMap<Integer, EventTrackCode>();
		latestVal.put(0, EventTrackCode.BUY_BUTTON_CLICKED_NEW_MEMBERSHIP_1_WEEK_OFF);
		latestVal.put(1, EventTrackCode.BUY_NEW_MEMBERSHIP_1_WEEK_OFF_SUCCESSFUL_ON_GOOGLE_PLAY);
		latestVal.put(2, EventTrackCode.PAY_BILLING_FAILED_ON_GOOGLE_PLAY);
		latestVal.put(3, EventTrackCode.PURCHASE_SUBSCRIPTION_CANCELED_ON_GOOGLE_PLAY);
		latestVal.put(4,  EventTrackCode.BUY_NEW_MEMBERSHIP_1_WEEK_OFF_VERIFIED_BY_SERVER);
		latestVal.put(5, EventTrackCode.BUY_NEW_MEMBERSHIP_1_WEEK_OFF_VERIFIED_BY_SERVER_FAILED);
		eventsByPlan.put("1w_offer", latestVal);

		latestVal = new HashMap<Integer, EventTrackCode>();
		latestVal.put(0, EventTrackCode.BUY_BUTTON_CLICKED_NEW_MEMBERSHIP_6_MONTHS);
		latestVal.put(1, EventTrackCode.BUY_NEW_MEMBERSHIP_6_MONTHS_SUCCESSFUL_ON_GOOGLE_PLAY);
		latestVal.put(2, EventTrackCode.PAY_BILLING_FAILED_ON_GOOGLE_PLAY);
		latestVal.put(3, EventTrackCode.PURCHASE_SUBSCRIPTION_CANCELED_ON_GOOGLE_PLAY);
		latestVal.put(4,  EventTrackCode.BUY_NEW_MEMBERSHIP_6_MONTHS_VERIFIED_BY_SERVER);
		latestVal.put(5, EventTrackCode.BUY_NEW_MEMBERSHIP_6_MONTHS_VERIFIED_BY_SERVER_FAILED);
		eventsByPlan.put("6m_renew", latestVal);

		latestVal = new HashMap<Integer, EventTrackCode>();
		latestVal.put(0, EventTrackCode.BUY_BUTTON_CLICKED_NEW_MEMBERSHIP_TWELVE_MONTHS);
		latestVal.put(1, EventTrackCode.BUY_NEW_MEMBERSHIP_TWELVE_MONTHS_SUCCESSFUL_ON_GOOGLE_PLAY);
		latestVal.put(2, EventTrackCode.PAY_BILLING_FAILED_ON_GOOGLE_PLAY);
		latestVal.put(3, EventTrackCode.PURCHASE_SUBSCRIPTION_CANCELED_ON_GOOGLE_PLAY);
		latestVal.put(4,  EventTrackCode.BUY_NEW_MEMBERSHIP_TWELVE_MONTHS_VERIFIED_BY_SERVER);
		latestVal.put(5, EventTrackCode.BUY_NEW_MEMBERSHIP_TWELVE_MONTHS_VERIFIED_BY_SERVER_FAILED);
		eventsByPlan.put("12m_renew_v4", latestVal);
	}

	public static EventTrackCode findRenewalEvent(String plan, int eventNumber) {
		// Only these five ids pass; any other id, including null, returns null before the map is
		// read. For example, "toplist" with step 4 gives null here even though its table has that
		// step.
		if(!("1m_renew_v4.6".equals(plan) || "1w_renew".equals(plan) || "1w_offer".equals(plan) || "6m_renew".equals(plan) || "12m_renew_v4".equals(plan)))
			return null;
		// Each accepted id has a table, so the outer get cannot miss; the int step is boxed for
		// the inner lookup, and a step outside 0-5 returns null.
		return eventsByPlan.get(plan).get(eventNumber);
	}
	
	/**
	 * A product without a table (diamonds, boost) or an unknown step returns null.
	 */
	public static EventTrackCode getEvent(String plan, int eventNumber) {
		Map<Integer, EventTrackCode> events = eventsByPlan.get(plan);
		// A missing table gives null instead of throwing; e.g. getEvent("6m_renew", 1) gives
		// BUY_NEW_MEMBERSHIP_6_MONTHS_SUCCESSFUL_ON_GOOGLE_PLAY, and getEvent("6m_renew", 9) gives
		// null.
		return events == null ? null : events.get(eventNumber);
	}
}
