/*
 * Carries the server's configuration values as Gson maps them from JSON: annotated fields take the
 * key named in @SerializedName, and the rest take their own field names. Most values are kept raw
 * as strings or ints with plain getters and setters. A few getters turn them into booleans by
 * comparing with a fixed value, and getProfileModules swaps a missing list for an empty one.
 * Because an implicit no-argument constructor exists, Gson runs the field initializers, so keys
 * absent from the JSON keep those defaults.
 */
package com.landanex.dating.chat.models.system;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.landanex.dating.chat.models.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IWSystemConfig extends BaseModel implements Serializable {
    /**
     * Only this exact string turns log sending on; values such as "true", "01" or " 1" all read as
     * off.
     */
    private static final String SEND_LOG_ENABLED = "1";

    /**
     * A raw int with no boolean getter here, so each caller decides which value means enabled.
     */
    @SerializedName("age_range_enabled")
    private int ageRangeEnable;
    /**
     * Image and location settings arrive as strings and are returned unparsed; nothing in this
     * class checks that they hold numbers.
     */
    private String android_img_height;
    private String android_img_quality;
    private String android_img_width;
    private String android_location_cache_time;
    private String android_location_geocoder_mode;
    private String android_location_minimum_distance;
    private String android_location_place_autocomplete_mode;
    private String android_location_place_detail_mode;
    private String app_version;
    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("policy_version")
    private int currentPolicyVersion;
    /**
     * Each free-trial trigger is a pair of strings: an enable value and an _area value. This class
     * stores and returns both without interpreting them.
     */
    @SerializedName("free_trial_before_community_enabled")
    private String freeTrialEnabledOnAppStart;
    @SerializedName("free_trial_before_community_enabled_area")
    private String freeTrialEnabledOnAppStartArea;
    @SerializedName("free_trial_at_delete_profile_enabled")
    private String freeTrialEnabledOnDeleteProfile;
    @SerializedName("free_trial_at_delete_profile_enabled_area")
    private String freeTrialEnabledOnDeleteProfileArea;
    @SerializedName("free_trial_at_first_purchase_enabled")
    private String freeTrialEnabledOnFirstPurchase;
    @SerializedName("free_trial_at_first_purchase_enabled_area")
    private String freeTrialEnabledOnFirstPurchaseArea;
    @SerializedName("free_trial_after_first_visit_enabled")
    private String freeTrialEnabledOnFirstVisit;
    @SerializedName("free_trial_after_first_visit_enabled_area")
    private String freeTrialEnabledOnFirstVisitArea;
    @SerializedName("free_trial_after_first_vote_enabled")
    private String freeTrialEnabledOnFirstVote;
    @SerializedName("free_trial_after_first_vote_enabled_area")
    private String freeTrialEnabledOnFirstVoteArea;
    @SerializedName("free_trial_after_first_unlock_enabled")
    private String freeTrialEnabledOnUnlock;
    @SerializedName("free_trial_after_first_unlock_enabled_area")
    private String freeTrialEnabledOnUnlockArea;
    private String gmp_pac_req_type;
    private String need_commit_devices_info;
    /**
     * Filled from the JSON key subscription_onboarding_bg_version, whose name differs from the
     * field's; the int is kept raw.
     */
    @SerializedName("subscription_onboarding_bg_version")
    private int onboardingSubscriptionEnabled;
    @SerializedName("popup_0522")
    private int popupMessageSentEnable;
    @SerializedName("popup_0523")
    private int popupPriorityEnabled;
    /**
     * Null when the key is missing or explicitly null, until the first getProfileModules call
     * replaces it.
     */
    @SerializedName("profile_modules")
    private List<String> profileModules;
    @SerializedName("send_log_enabled")
    private String sendLogEnabled;
    private String version_current;
    private String version_min_support;
    /**
     * Stays null when the response has no app_update_body key.
     */
    @SerializedName("app_update_body")
    private String appUpdateBodyText = null;
    /**
     * A byte flag that reads as allowed only when it is exactly 1; it stays 0 when the key is
     * missing.
     */
    @SerializedName("kayako_upload_image")
    private byte supportUploadImageAllowed = (byte) 0;
    /**
     * Starts at 1, so a response without the key leaves photo providers enabled; any other value,
     * such as 0 or 2, disables them.
     */
    @SerializedName("date_photo_providers_enabled")
    private int datePhotoProvidersEnabled = 1;

    public int getAgeRangeEnable() {
        return this.ageRangeEnable;
    }

    public String getAndroid_img_height() {
        return this.android_img_height;
    }

    public String getAndroid_img_quality() {
        return this.android_img_quality;
    }

    public String getAndroid_img_width() {
        return this.android_img_width;
    }

    public String getAndroid_location_cache_time() {
        return this.android_location_cache_time;
    }

    public String getAndroid_location_geocoder_mode() {
        return this.android_location_geocoder_mode;
    }

    public String getAndroid_location_minimum_distance() {
        return this.android_location_minimum_distance;
    }

    public String getAndroid_location_place_autocomplete_mode() {
        return this.android_location_place_autocomplete_mode;
    }

    public String getAndroid_location_place_detail_mode() {
        return this.android_location_place_detail_mode;
    }

    /**
     * May return null; unlike getProfileModules, no substitute is made.
     */
    public String getAppUpdateBodyText() {
        return this.appUpdateBodyText;
    }

    public String getApp_version() {
        return this.app_version;
    }

    public int getCurrentPolicyVersion() {
        return this.currentPolicyVersion;
    }

    public boolean isDatePhotoProvidersEnabled() {
        return this.datePhotoProvidersEnabled == 1;
    }

    public String getFreeTrialEnabledOnAppStart() {
        return this.freeTrialEnabledOnAppStart;
    }

    public String getFreeTrialEnabledOnAppStartArea() {
        return this.freeTrialEnabledOnAppStartArea;
    }

    public String getFreeTrialEnabledOnDeleteProfile() {
        return this.freeTrialEnabledOnDeleteProfile;
    }

    public String getFreeTrialEnabledOnDeleteProfileArea() {
        return this.freeTrialEnabledOnDeleteProfileArea;
    }

    public String getFreeTrialEnabledOnFirstPurchase() {
        return this.freeTrialEnabledOnFirstPurchase;
    }

    public String getFreeTrialEnabledOnFirstPurchaseArea() {
        return this.freeTrialEnabledOnFirstPurchaseArea;
    }

    public String getFreeTrialEnabledOnFirstVisit() {
        return this.freeTrialEnabledOnFirstVisit;
    }

    public String getFreeTrialEnabledOnFirstVisitArea() {
        return this.freeTrialEnabledOnFirstVisitArea;
    }

    public String getFreeTrialEnabledOnFirstVote() {
        return this.freeTrialEnabledOnFirstVote;
    }

    public String getFreeTrialEnabledOnFirstVoteArea() {
        return this.freeTrialEnabledOnFirstVoteArea;
    }

    public String getFreeTrialEnabledOnUnlock() {
        return this.freeTrialEnabledOnUnlock;
    }

    public String getFreeTrialEnabledOnUnlockArea() {
        return this.freeTrialEnabledOnUnlockArea;
    }

    public String getGmp_pac_req_type() {
        return this.gmp_pac_req_type;
    }

    public String getNeed_commit_devices_info() {
        return this.need_commit_devices_info;
    }

    public int getOnboardingSubscriptionEnabled() {
        return this.onboardingSubscriptionEnabled;
    }

    public int getPopupMessageSentEnable() {
        return this.popupMessageSentEnable;
    }

    public int getPopupPriorityEnabled() {
        return this.popupPriorityEnabled;
    }

    /**
     * Stores an empty ArrayList in place of null on first use, so the result is never null. The
     * list returned is the field itself, so adding to it changes this configuration object.
     */
    public List<String> getProfileModules() {
        if (this.profileModules == null)
            this.profileModules = new ArrayList();
        return this.profileModules;
    }

    public String getSendLogEnabled() {
        return this.sendLogEnabled;
    }

    /**
     * Version strings are returned as received; no comparison with the installed app version
     * happens in this class.
     */
    public String getVersion_current() {
        return this.version_current;
    }

    public String getVersion_min_support() {
        return this.version_min_support;
    }

    /**
     * Null or empty returns false before the comparison. Otherwise the value must equal the
     * constant exactly, so "1" gives true while "0" or "yes" give false.
     */
    public boolean isSendLogEnabled() {
        if (!TextUtils.isEmpty(getSendLogEnabled())) {
            return SEND_LOG_ENABLED.equals(getSendLogEnabled());
        } else {
            return false;
        }
    }

    /**
     * True for a byte of 1 only; 0 and every other byte give false.
     */
    public boolean isSupportUploadImageAllowed() {
        return (byte) this.supportUploadImageAllowed == (byte) 1;
    }

    /**
     * Not every field has a setter. The version strings, policy version, update text, device-info
     * string, profile module list, upload-image flag and photo-provider flag have none in this
     * class.
     */
    public void setAgeRangeEnable(int ageRangeEnable) {
        this.ageRangeEnable = ageRangeEnable;
    }

    public void setAndroid_img_height(String android_img_height) {
        this.android_img_height = android_img_height;
    }

    public void setAndroid_img_quality(String android_img_quality) {
        this.android_img_quality = android_img_quality;
    }

    public void setAndroid_img_width(String android_img_width) {
        this.android_img_width = android_img_width;
    }

    public void setAndroid_location_cache_time(String android_location_cache_time) {
        this.android_location_cache_time = android_location_cache_time;
    }

    public void setAndroid_location_geocoder_mode(String android_location_geocoder_mode) {
        this.android_location_geocoder_mode = android_location_geocoder_mode;
    }

    public void setAndroid_location_minimum_distance(String android_location_minimum_distance) {
        this.android_location_minimum_distance = android_location_minimum_distance;
    }

    public void setAndroid_location_place_autocomplete_mode(String android_location_place_autocomplete_mode) {
        this.android_location_place_autocomplete_mode = android_location_place_autocomplete_mode;
    }

    public void setAndroid_location_place_detail_mode(String android_location_place_detail_mode) {
        this.android_location_place_detail_mode = android_location_place_detail_mode;
    }

    public void setFreeTrialEnabledOnAppStart(String freeTrialEnabledOnAppStart) {
        this.freeTrialEnabledOnAppStart = freeTrialEnabledOnAppStart;
    }

    public void setFreeTrialEnabledOnAppStartArea(String freeTrialEnabledOnAppStartArea) {
        this.freeTrialEnabledOnAppStartArea = freeTrialEnabledOnAppStartArea;
    }

    public void setFreeTrialEnabledOnDeleteProfile(String freeTrialEnabledOnDeleteProfile) {
        this.freeTrialEnabledOnDeleteProfile = freeTrialEnabledOnDeleteProfile;
    }

    public void setFreeTrialEnabledOnDeleteProfileArea(String freeTrialEnabledOnDeleteProfileArea) {
        this.freeTrialEnabledOnDeleteProfileArea = freeTrialEnabledOnDeleteProfileArea;
    }

    public void setFreeTrialEnabledOnFirstPurchase(String freeTrialEnabledOnFirstPurchase) {
        this.freeTrialEnabledOnFirstPurchase = freeTrialEnabledOnFirstPurchase;
    }

    public void setFreeTrialEnabledOnFirstPurchaseArea(String freeTrialEnabledOnFirstPurchaseArea) {
        this.freeTrialEnabledOnFirstPurchaseArea = freeTrialEnabledOnFirstPurchaseArea;
    }

    public void setFreeTrialEnabledOnFirstVisit(String freeTrialEnabledOnFirstVisit) {
        this.freeTrialEnabledOnFirstVisit = freeTrialEnabledOnFirstVisit;
    }

    public void setFreeTrialEnabledOnFirstVisitArea(String freeTrialEnabledOnFirstVisitArea) {
        this.freeTrialEnabledOnFirstVisitArea = freeTrialEnabledOnFirstVisitArea;
    }

    public void setFreeTrialEnabledOnFirstVote(String freeTrialEnabledOnFirstVote) {
        this.freeTrialEnabledOnFirstVote = freeTrialEnabledOnFirstVote;
    }

    public void setFreeTrialEnabledOnFirstVoteArea(String freeTrialEnabledOnFirstVoteArea) {
        this.freeTrialEnabledOnFirstVoteArea = freeTrialEnabledOnFirstVoteArea;
    }

    public void setFreeTrialEnabledOnUnlock(String freeTrialEnabledOnUnlock) {
        this.freeTrialEnabledOnUnlock = freeTrialEnabledOnUnlock;
    }

    public void setFreeTrialEnabledOnUnlockArea(String freeTrialEnabledOnUnlockArea) {
        this.freeTrialEnabledOnUnlockArea = freeTrialEnabledOnUnlockArea;
    }

    public void setGmp_pac_req_type(String gmp_pac_req_type) {
        this.gmp_pac_req_type = gmp_pac_req_type;
    }

    public void setOnboardingSubscriptionEnabled(int onboardingSubscriptionEnabled) {
        this.onboardingSubscriptionEnabled = onboardingSubscriptionEnabled;
    }

    public void setPopupMessageSentEnable(int popupMessageSentEnable) {
        this.popupMessageSentEnable = popupMessageSentEnable;
    }

    public void setPopupPriorityEnabled(int popupPriorityEnabled) {
        this.popupPriorityEnabled = popupPriorityEnabled;
    }

    /**
     * Any string is accepted; isSendLogEnabled decides on each call whether it counts as on.
     */
    public void setSendLogEnabled(String sendLogEnabled) {
        this.sendLogEnabled = sendLogEnabled;
    }
}
