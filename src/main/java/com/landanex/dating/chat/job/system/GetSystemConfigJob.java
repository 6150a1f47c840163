/*
 * Fetches the server's system configuration and fans it out: it posts an app update event when the
 * version thresholds call for one, records a tracking event for a logged-in session, and copies
 * config values into SharedPrefs, the analytics switch, the profile module store and the
 * free-trial store. All of this runs inside the success callback given to
 * ApiClient.getSystemConfig, so nothing is written until a response arrives; the failure callback
 * only hands a fixed message to f_2.b. The constructor chosen decides the extra steps: the
 * one-argument form leaves the session fields unset and notifyOnSave false, so it skips both the
 * tracking call and the RateMeEnabled event.
 */
package com.landanex.dating.chat.job.system;

import android.content.Context;
import android.text.TextUtils;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.analytics.AnalyticsManager;
import com.landanex.dating.chat.events.update.AppUpdateEvent;
import com.landanex.dating.chat.o.ratemedialog.RateMeEnabled;
import com.landanex.dating.chat.app.requests.ErrorHandlingRequest;
import com.landanex.dating.chat.models.IWProfileModules;
import com.landanex.dating.chat.models.payment.IWFreeTrialChance;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.tracking.TrackingParams;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.SharedPrefs;

import d.s.a.f_2;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class GetSystemConfigJob extends ErrorHandlingRequest {

    /**
     * Null unless set by the four-argument constructor; together with sessionId it decides whether
     * the SYSTEM_CONFIG tracking event is sent.
     */
    private String sessionToken;
    /**
     * Zero means no session: a zero id skips tracking even when a token is present.
     */
    private long sessionId;
    /**
     * When true, a sticky RateMeEnabled(true) is posted after every config value has been stored.
     */
    private final boolean notifyOnSave;

    public GetSystemConfigJob(Context context) {
        super(context);
        notifyOnSave = false;
    }

    public GetSystemConfigJob(String sessionToken, long sessionId, Context context, boolean notifyOnSave) {
        super(context);
        this.sessionToken = sessionToken;
        this.sessionId = sessionId;
        this.notifyOnSave = notifyOnSave;
    }

    @Override
    protected void execute(ApiClient client) {
        client.getSystemConfig(
                config -> {
                    // Both version fields must be numeric strings; Integer.parseInt throws
                    // otherwise and none of the steps below run for that response.
                    int minBuild = Integer.parseInt(config.getVersion_min_support());
                    int buildNum = Integer.parseInt(config.getApp_version());

                    // A build below the minimum supported version must update; an older build may update
                    if (2431 < minBuild) {
                        // At most one event is posted per response. With minBuild 2500 and
                        // buildNum 2600 the forced event (true) goes out and the second branch is
                        // not checked. With minBuild 2000 and buildNum 2600 the optional event
                        // (false) is posted. With both at or below 2431, no event is posted.
                        EventBus.getDefault().post(
                                new AppUpdateEvent(true, Integer.parseInt(config.getApp_version()), config.getAppUpdateBodyText())
                        );
                    } else if (2431 < buildNum) {
                        EventBus.getDefault().post(
                                new AppUpdateEvent(false, Integer.parseInt(config.getApp_version()), config.getAppUpdateBodyText())
                        );
                    }
                    if (!TextUtils.isEmpty(sessionToken) && 0 != sessionId) {
                        Map<String, String> params = TrackingParams.loginParams(sessionToken, sessionId);
                        IWApplication.getInstance().getHttpClientFactory().trackEventWithParameters(EventTrackCode.SYSTEM_CONFIG, params);
                    }
                    // Each optional string value is written only when non-empty, so an empty or
                    // null field leaves the previously stored preference in place instead of
                    // clearing it.
                    if (!TextUtils.isEmpty(config.getAndroid_img_width())) {
                        SharedPrefs.put(context, "COMPRESS_IMAGE_WIDTH", config.getAndroid_img_width());
                    }
                    if (!TextUtils.isEmpty(config.getAndroid_img_height())) {
                        SharedPrefs.put(context, "COMPRESS_IMAGE_HEIGHT", config.getAndroid_img_height());
                    }
                    if (!TextUtils.isEmpty(config.getAndroid_img_quality())) {
                        SharedPrefs.put(context, "COMPRESS_IMAGE_QUALITY", config.getAndroid_img_quality());
                    }

                    if (!TextUtils.isEmpty(config.getAndroid_location_cache_time())) {
                        SharedPrefs.put(context, "LOCATION_CACHE_TIME", config.getAndroid_location_cache_time());
                    }
                    if (!TextUtils.isEmpty(config.getAndroid_location_place_autocomplete_mode())) {
                        SharedPrefs.put(context, "DEFAULT_LOCATION_PLACE_AUTOCOMPLETE_MODE", config.getAndroid_location_place_autocomplete_mode());
                    }
                    if (!TextUtils.isEmpty(config.getAndroid_location_place_detail_mode())) {
                        SharedPrefs.put(context, "DEFAULT_LOCATION_PLACE_DETAIL_MODE", config.getAndroid_location_place_detail_mode());
                    }
                    if (!TextUtils.isEmpty(config.getAndroid_location_geocoder_mode())) {
                        SharedPrefs.put(context, "DEFAULT_LOCATION_GEOCODER_MODE", config.getAndroid_location_geocoder_mode());
                    }
                    if (!TextUtils.isEmpty(config.getAndroid_location_minimum_distance())) {
                        SharedPrefs.put(context, "DEFAULT_LOCATION_MINIMUM_DISTANCE", config.getAndroid_location_minimum_distance());
                    }

                    if (!TextUtils.isEmpty(config.getGmp_pac_req_type())) {
                        SharedPrefs.put(context, "PLACE_AUTO_COMPLETE_SESSION_ENABLED", config.getGmp_pac_req_type());
                    }

                    // These values are written on every response with no emptiness check,
                    // overwriting whatever was stored before.
                    SharedPrefs.put(context, "kayako_upload_image", config.isSupportUploadImageAllowed());
                    SharedPrefs.put(context, "POLICY_VERSION", config.getCurrentPolicyVersion());
                    SharedPrefs.put(context, "DATE_PHOTO_PROVIDERS_ARE_ENABLED", config.isDatePhotoProvidersEnabled());
                    SharedPrefs.put(context, "AGE_RANGE_ENABLE", config.getAgeRangeEnable());
                    // popup enabled
                    SharedPrefs.put(context, "popup_message_sent_enabled", config.getPopupMessageSentEnable());
                    SharedPrefs.put(context, "popup_priority_enabled", config.getPopupPriorityEnabled());
                    // onboarding
                    SharedPrefs.put(context, "onboarding_subscription", config.getOnboardingSubscriptionEnabled());

                    // Analytics is switched on or off on every fetch, following the server flag.
                    AnalyticsManager.getInstance().setActive(config.isSendLogEnabled());

                    // An empty module list is not saved, so modules stored from an earlier
                    // response stay in use.
                    if (!ListUtils.isEmpty(config.getProfileModules())) {
                        IWProfileModules.save(config.getProfileModules(), context);
                    }

                    IWFreeTrialChance.saveWithConfiguration(config);

                    // Posted sticky and last, so a subscriber that registers later still receives
                    // it and finds the config already stored.
                    if (notifyOnSave) {
                        EventBus.getDefault().postSticky(new RateMeEnabled(true));
                    }

                },
                throwable -> f_2.b("GetSystemConfigJob error ")
        );
    }



}
