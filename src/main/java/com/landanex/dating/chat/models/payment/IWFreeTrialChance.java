/*
 * Decides whether to open the free-trial purchase screen at a given moment, and opens it when the
 * answer is yes. saveWithConfiguration builds six per-opportunity switches from the system config
 * and caches them under a per-user key. checkShouldShowFreeTrial skips premium members and loads
 * that cache. It then requires the matching switch to allow a trial and a one-time
 * shared-preferences flag for that opportunity to be unset. If saveWithConfiguration has not run
 * for the current user id, the loaded instance has null switches and every check returns false.
 */
package com.landanex.dating.chat.models.payment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landanex.dating.chat.activities.PaymentBuyMemberWithFreeTrialActivity;
import com.landanex.dating.chat.models.BaseModel;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.system.IWSystemConfig;
import com.landanex.dating.chat.utils.SharedPrefs;

import logging.util.core.Logger2;

public final class IWFreeTrialChance extends BaseModel {

    /**
     * The cache key is this prefix plus the user id, so user 42 is stored under
     * "FREE_TRIAL_CHANCE_42". Each account on the device keeps its own switches.
     */
    private static final String FREE_TRIAL_CHANCE = "FREE_TRIAL_CHANCE_";

    /**
     * The switches stay null until saveWithConfiguration assigns them, and a null switch means no
     * free-trial chance.
     */
    private FreeTrialEnabledSwitch mAppStartSwitch;
    private FreeTrialEnabledSwitch mFirstVoteSwitch;
    private FreeTrialEnabledSwitch mFirstVisitSwitch;
    private FreeTrialEnabledSwitch mUnlockSwitch;
    private FreeTrialEnabledSwitch mDeleteProfileSwitch;
    private FreeTrialEnabledSwitch mFirstPurchaseSwitch;

    /**
     * Returns true only when the trial screen has just been started. As a side effect, the call
     * uses up that opportunity's one-time flag.
     */
    public static boolean checkShouldShowFreeTrial(Context context, int type) {
        // The premium check runs before any flag is read or written, so premium members never use
        // up a one-time flag.
        if (isPremiumMember()) {
            return false;
        }

        IWFreeTrialChance ftc = getCacheFreeTrial();
        return checkFreeTrial(type, ftc, context);
    }

    private static boolean checkFreeTrial(int type, IWFreeTrialChance ftc, Context context) {
        // The switch is checked before the flag, so a disabled or out-of-area opportunity leaves
        // its flag unset and can still fire later if the config changes.
        if (!ftc.hasFreeTrialChance(context, type)) {
            return false;
        }

        // Each opportunity shows the free trial only once, remembered in shared preferences
        boolean shouldShowFreeTrial;
        switch (type) {
            case FreeTrialOpportunity.ON_APP_START:
                // The flag is written before true is returned, so any later call with the same
                // type returns false. This key carries no user id, unlike the cached switches, so
                // the flag is not tied to an account.
                if (!SharedPrefs.getBoolean3(context, "free_trial_on_app_start_cached")) {
                    SharedPrefs.put(context, "free_trial_on_app_start_cached", true);
                    shouldShowFreeTrial =  true;
                } else {
                    shouldShowFreeTrial = false;
                }

                break;

            case FreeTrialOpportunity.ON_FIST_VOTE:
                if (!SharedPrefs.getBoolean3(context, "free_trial_on_first_vote_cached")) {
                    SharedPrefs.put(context, "free_trial_on_first_vote_cached", true);
                    shouldShowFreeTrial =  true;
                } else {
                    shouldShowFreeTrial = false;
                }

                break;

            case FreeTrialOpportunity.ON_FIRST_VISIT:
                if (!SharedPrefs.getBoolean3(context, "free_trial_on_first_visit_cached")) {
                    SharedPrefs.put(context, "free_trial_on_first_visit_cached", true);
                    shouldShowFreeTrial =  true;
                } else {
                    shouldShowFreeTrial = false;
                }

                break;

            case FreeTrialOpportunity.ON_UNLOCK:
                if (!SharedPrefs.getBoolean3(context, "free_trial_on_unlock_cached")) {
                    SharedPrefs.put(context, "free_trial_on_unlock_cached", true);
                    shouldShowFreeTrial =  true;
                } else {
                    shouldShowFreeTrial = false;
                }

                break;

            case FreeTrialOpportunity.ON_DELETE_PROFILE:
                if (!SharedPrefs.getBoolean3(context, "free_trial_on_delete_profile_cached")) {
                    SharedPrefs.put(context, "free_trial_on_delete_profile_cached", true);
                    shouldShowFreeTrial =  true;
                } else {
                    shouldShowFreeTrial = false;
                }

                break;

            case FreeTrialOpportunity.ON_FIRST_PURCHASE:
                if (!SharedPrefs.getBoolean3(context, "free_trial_on_first_purchase_cached")) {
                    SharedPrefs.put(context, "free_trial_on_first_purchase_cached", true);
                    shouldShowFreeTrial =  true;
                } else {
                    shouldShowFreeTrial = false;
                }

                break;

            default:
                shouldShowFreeTrial = false;
        }

        // The log records the outcome for every type that passed the switch check, including
        // false.
        Logger2.log(">>>> shouldShowFreeTrial: " + shouldShowFreeTrial);

        if (shouldShowFreeTrial) {
            context.startActivity(new Intent(context, PaymentBuyMemberWithFreeTrialActivity.class));
        }

        return shouldShowFreeTrial;
    }

    /**
     * If getObject returns null for this key, a new instance with all switches null is used, so
     * the caller never gets null.
     */
    private static IWFreeTrialChance getCacheFreeTrial() {
        IWFreeTrialChance cache = (IWFreeTrialChance) new IWFreeTrialChance()
                .getObject(FREE_TRIAL_CHANCE + getUserId());

        return cache != null
                ? cache
                : new IWFreeTrialChance();
    }

    /**
     * The same id builds the key in saveWithConfiguration and in getCacheFreeTrial, so both must
     * see the same logged-in user.
     */
    private static long getUserId() {
        return IWAccessToken.getMyUserId();
    }

    /**
     * Maps each FreeTrialOpportunity code to its own switch. Unknown codes return false.
     */
    private boolean hasFreeTrialChance(Context context, int type) {
        switch (type) {
            case FreeTrialOpportunity.ON_APP_START:
                return hasFreeTrialChanceByOpportunity(context, mAppStartSwitch);

            case FreeTrialOpportunity.ON_FIST_VOTE:
                return hasFreeTrialChanceByOpportunity(context, mFirstVoteSwitch);

            case FreeTrialOpportunity.ON_FIRST_VISIT:
                return hasFreeTrialChanceByOpportunity(context, mFirstVisitSwitch);

            case FreeTrialOpportunity.ON_UNLOCK:
                return hasFreeTrialChanceByOpportunity(context, mUnlockSwitch);

            case FreeTrialOpportunity.ON_DELETE_PROFILE:
                return hasFreeTrialChanceByOpportunity(context, mDeleteProfileSwitch);

            case FreeTrialOpportunity.ON_FIRST_PURCHASE:
                return hasFreeTrialChanceByOpportunity(context, mFirstPurchaseSwitch);

            default:
                return false;
        }
    }

    /**
     * Null or OFF gives false, and ON gives true. CHECK_AREA compares the stored country code to
     * the area list with an exact, case-sensitive List.contains: "VN" against ["VN","TH"] is true,
     * but "vn" is false. Any other mode value, such as 3, gives false.
     */
    private boolean hasFreeTrialChanceByOpportunity(Context context, FreeTrialEnabledSwitch ftes) {
        if (ftes == null) {
            return false;
        }

        boolean hasFreeTrialChance;
        switch (ftes.getFreeTrialEnabled()) {
            case FreeTrialEnabled.OFF:
                hasFreeTrialChance = false;
                break;

            case FreeTrialEnabled.ON:
                hasFreeTrialChance = true;
                break;

            case FreeTrialEnabled.CHECK_AREA:
                // The country code is read from preferences at check time, not from the config, so
                // it must be stored before the check. An empty value fails the check.
                String countryIso = SharedPrefs.getString2(context, "country_iso");
                Logger2.log(">>>> FreeTrial countryIso: " + countryIso);
                if (TextUtils.isEmpty(countryIso)) {
                    hasFreeTrialChance =  false;
                } else {
                    hasFreeTrialChance = ftes.getFreeTrialEnabledArea().contains(countryIso);
                }

                break;

            default:
                hasFreeTrialChance =  false;
        }

        return hasFreeTrialChance;
    }

    /**
     * A missing cached profile counts as not premium, so the trial can still be offered.
     */
    private static boolean isPremiumMember() {
        IWMyProfile myProfile = (IWMyProfile) new IWMyProfile().getObject();
        return myProfile != null ? myProfile.isPremiumMember() : false;
    }

    /**
     * Each call builds a fresh instance and replaces all six cached switches. A config value that
     * is empty gives a switch that is OFF with no areas.
     */
    public static void saveWithConfiguration(IWSystemConfig config) {
        IWFreeTrialChance ftc = new IWFreeTrialChance();

        ftc.mAppStartSwitch = new FreeTrialEnabledSwitch(
                config.getFreeTrialEnabledOnAppStart(),
                config.getFreeTrialEnabledOnAppStartArea());

        ftc.mFirstVoteSwitch = new FreeTrialEnabledSwitch(
                config.getFreeTrialEnabledOnFirstVote(),
                config.getFreeTrialEnabledOnFirstVoteArea());

        ftc.mFirstVisitSwitch = new FreeTrialEnabledSwitch(
                config.getFreeTrialEnabledOnFirstVisit(),
                config.getFreeTrialEnabledOnFirstVisitArea());

        ftc.mUnlockSwitch = new FreeTrialEnabledSwitch(
                config.getFreeTrialEnabledOnUnlock(),
                config.getFreeTrialEnabledOnUnlockArea());

        ftc.mDeleteProfileSwitch = new FreeTrialEnabledSwitch(
                config.getFreeTrialEnabledOnDeleteProfile(),
                config.getFreeTrialEnabledOnDeleteProfileArea());

        ftc.mFirstPurchaseSwitch = new FreeTrialEnabledSwitch(
                config.getFreeTrialEnabledOnFirstPurchase(),
                config.getFreeTrialEnabledOnFirstPurchaseArea());

        long myUserId = getUserId();
        // Nothing is saved when the user id is 0 or negative, and the earlier cache, if any, stays
        // in place.
        if (myUserId > 0) {
            ftc.saveObject(ftc, FREE_TRIAL_CHANCE + getUserId());
        }
    }
}
