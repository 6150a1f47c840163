/*
 * Builds the string maps that trackers attach to events, each entry under a key from the constants
 * below. Purchase maps start from purchaseParams and gain error, price or transaction entries.
 * profileParams turns the user's account into age, membership, orientation and gender values.
 * Every builder returns a new HashMap, so callers can add entries freely.
 */
package com.landanex.dating.chat.tracking;

import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TrackingParams {

    /**
     * The trackers' trackPurchase methods read PRODUCT_PRICE and CURRENCY_CODE back, so maps sent
     * as purchases must carry both.
     */
    public static final String USER_ID = "user_id";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String OS_NAME = "os_name";
    public static final String SERVER_TIMESTAMP = "sever_timestamp";
    public static final String PRODUCT_ID = "product_id";
    public static final String PRODUCT_PRICE = "product_price";
    public static final String CURRENCY_CODE = "currency_code";
    public static final String PURCHASE_ERROR_MESSAGE = "purchase_error_message";
    public static final String PURCHASE_ERROR_CODE = "billing_error_code";
    public static final String TRANSACTION_ID = "transaction_id";
    public static final String PURCHASE_TOKEN = "purchase_token";

    /**
     * These profile keys stay private, so only profileParams produces them.
     */
    private static final String AGE = "Age";
    private static final String MEMBERSHIP = "Membership";
    private static final String ORIENTATION = "Orientations";
    private static final String GENDER = "Gender";

    public static Map<String, String> userParams(final long userId) {
        final Map<String, String> params = new HashMap<>();
        params.put(USER_ID, String.valueOf(userId));
        return params;
    }

    /**
     * OS_NAME is fixed to "Android" in every login map.
     */
    public static Map<String, String> loginParams(final String accessToken, final long userId) {
        final Map<String, String> params = new HashMap<>();
        params.put(OS_NAME, "Android");
        params.put(USER_ID, String.valueOf(userId));
        return params;
    }

    public static Map<String, String> purchaseParams(final String productId, final long userId) {
        final Map<String, String> params = new HashMap<>();
        params.put(PRODUCT_ID, productId);
        params.put(USER_ID, String.valueOf(userId));
        // The timestamp is taken from DateUtils.currentServerTimeMillis when the map is built, not
        // when the event is later sent.
        params.put(SERVER_TIMESTAMP, String.valueOf(DateUtils.currentServerTimeMillis()));
        return params;
    }

    public static Map<String, String> billingErrorParams(final String productId, final long userId,
                                                         final int errorCode) {
        // Reuses purchaseParams, so error maps also carry the product, user and timestamp entries.
        Map<String, String> params = purchaseParams(productId, userId);
        params.put(PURCHASE_ERROR_CODE, String.valueOf(errorCode));
        return params;
    }

    public static Map<String, String> purchaseErrorParams(final String productId, final long userId,
                                                          final String errorMessage) {
        Map<String, String> params = purchaseParams(productId, userId);
        params.put(PURCHASE_ERROR_MESSAGE, errorMessage);
        return params;
    }

    public static Map<String, String> verifiedPurchaseParams(final d.c.a.a.a.h_2 skuDetails,
                                                             final String transactionId,
                                                             final String purchaseToken,
                                                             final long userId) {
        // Fields of skuDetails fill the product id, price and currency entries. The price becomes
        // text through String.valueOf and must parse back with Double.valueOf in the trackers.
        final Map<String, String> params = purchaseParams(skuDetails.a, userId);
        params.put(PRODUCT_PRICE, String.valueOf(skuDetails.f));
        params.put(CURRENCY_CODE, skuDetails.e);
        params.put(TRANSACTION_ID, transactionId);
        params.put(PURCHASE_TOKEN, purchaseToken);
        return params;
    }

    public static Map<String, String> profileParams(final IWMyProfile profile) {
        final Map<String, String> params = new HashMap<>();
        // A null profile or account yields an empty map rather than failing.
        if (profile != null && profile.getAccount() != null) {
            final BaseAccount account = profile.getAccount();
            // An age of 0 or below is omitted, so the key is absent rather than holding "0".
            if (account.getAge() > 0) {
                params.put(AGE, String.valueOf(account.getAge()));
            }
            params.put(MEMBERSHIP, String.valueOf(profile.isPremiumMember()));
            // getOrientation must return a non-null set here, and an empty set leaves the key out.
            if (!account.getOrientation().isEmpty()) {
                params.put(ORIENTATION, formatOrientations(account.getOrientation()));
            }
            // Gender is always written when the account exists, falling back to "Undefined" for
            // unmapped codes.
            params.put(GENDER, genderName(account.getGender()));
        }
        return params;
    }

    private static String formatOrientations(final Set<Integer> orientations) {
        // Each code is mapped to a name and the names are joined by AppUtils.joinStrings; for
        // example, code 3 gives "Queer" and code 7 gives "Undefined".
        final List<Integer> orientationsList = AppUtils.sortedList(orientations);

        final List<String> orientationsStringList = new ArrayList<>();

        for (final Integer orientationCode : orientationsList) {
            orientationsStringList.add(orientationName(orientationCode));
        }
        return AppUtils.joinStrings(orientationsStringList);
    }

    /**
     * Maps 1, 2 and 3 to "Woman", "Man" and "Queer"; any other code, including 0, gives
     * "Undefined".
     */
    private static String genderName(final int code) {
        switch (code) {
            case 1:
                return "Woman";
            case 2:
                return "Man";
            case 3:
                return "Queer";
            default:
                return "Undefined";
        }
    }

    /**
     * Uses the same code-to-name table as genderName, applied to each orientation code.
     */
    private static String orientationName(final int code) {
        switch (code) {
            case 1:
                return "Woman";
            case 2:
                return "Man";
            case 3:
                return "Queer";
            default:
                return "Undefined";
        }
    }

}
