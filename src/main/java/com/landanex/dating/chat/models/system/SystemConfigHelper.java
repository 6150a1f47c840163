/*
 * Reads configuration values back from SharedPrefs and supplies built-in defaults. String-valued
 * keys are parsed as numbers when present and non-empty; otherwise a constant is returned. Flag
 * keys are ints read with a default of 0 and count as on only when they equal 1. Every method is
 * static and takes a Context.
 */
package com.landanex.dating.chat.models.system;

import android.content.Context;
import android.text.TextUtils;

import com.landanex.dating.chat.utils.SharedPrefs;

public class SystemConfigHelper {
    private static final int AGE_RANGE_ENABLED = 1;
    /**
     * Fallbacks for a null or empty stored string. For example, with no height, width or quality
     * value stored, the methods return 2880, 1440 and 60.
     */
    private static final int DEFAULT_COMPRESS_PICTURE_HEIGHT = 2880;
    private static final int DEFAULT_COMPRESS_PICTURE_QUALITY = 60;
    private static final int DEFAULT_COMPRESS_PICTURE_WIDTH = 1440;
    private static final int DEFAULT_LOCATION_GEOCODER_MODE = 1;
    private static final int DEFAULT_LOCATION_MINIMUM_DISTANCE = 2000;
    /**
     * Returned by getLocationCacheTime unchanged, with no unit conversion in this class.
     */
    private static final long DEFAULT_LOCATION_TIME = 300000;
    private static final int ONBOARDING_SUBSCRIPTION_ENABLED = 1;
    private static final int POPUP_MESSAGE_SENT_ENABLED = 1;
    private static final int POPUP_PRIORITY_ENABLED = 1;

    public static int getCompressImageHeight(Context context) {
        String compressPictureHeight = SharedPrefs.getString2(context, "COMPRESS_IMAGE_HEIGHT");
        // Only null or empty falls back to the default. A non-numeric stored string such as "abc"
        // makes Integer.valueOf throw NumberFormatException, which is not caught here.
        if (!TextUtils.isEmpty(compressPictureHeight))
            return Integer.valueOf(compressPictureHeight);
        else
            return DEFAULT_COMPRESS_PICTURE_HEIGHT;
    }

    public static int getCompressImageQuality(Context context) {
        String compressPictureQuality = SharedPrefs.getString2(context, "COMPRESS_IMAGE_QUALITY");
        if (!TextUtils.isEmpty(compressPictureQuality))
            return Integer.valueOf(compressPictureQuality);
        else
            return DEFAULT_COMPRESS_PICTURE_QUALITY;
    }

    public static int getCompressImageWidth(Context context) {
        String compressPictureWidth = SharedPrefs.getString2(context, "COMPRESS_IMAGE_WIDTH");
        if (!TextUtils.isEmpty(compressPictureWidth))
            return Integer.valueOf(compressPictureWidth);
        else
            return DEFAULT_COMPRESS_PICTURE_WIDTH;
    }

    /**
     * The int default 2000 is widened to long when nothing is stored.
     */
    public static long getDefaultLocationMinimumDistance(Context context) {
        String minimumDistance = SharedPrefs.getString2(context, "DEFAULT_LOCATION_MINIMUM_DISTANCE");
        if (!TextUtils.isEmpty(minimumDistance))
            return Long.valueOf(minimumDistance);
        else
            return DEFAULT_LOCATION_MINIMUM_DISTANCE;
    }

    public static long getLocationCacheTime(Context context) {
        String locationCacheTime = SharedPrefs.getString2(context, "LOCATION_CACHE_TIME");
        if (!TextUtils.isEmpty(locationCacheTime))
            return Long.valueOf(locationCacheTime);
        else
            return DEFAULT_LOCATION_TIME;
    }

    public static int getLocationGeocoderMode(Context context) {
        String locationGeocoder = SharedPrefs.getString2(context, "DEFAULT_LOCATION_GEOCODER_MODE");
        if (!TextUtils.isEmpty(locationGeocoder))
            return Integer.valueOf(locationGeocoder);
        else
            return DEFAULT_LOCATION_GEOCODER_MODE;
    }

    /**
     * Uses the same key name that IWSystemConfig maps its upload-image flag from; the result for a
     * missing key is whatever getBoolean3 returns.
     */
    public static boolean getSupportUploadImageAllowed(Context context) {
        return SharedPrefs.getBoolean3(context, "kayako_upload_image");
    }

    public static boolean isAgeRangeEnable(Context context) {
        // The default of 0 makes a missing key read as off, and only a stored 1 counts, so 2 is
        // off too. The lookup goes through the application context.
        return AGE_RANGE_ENABLED == SharedPrefs.getInt2(context.getApplicationContext(), "AGE_RANGE_ENABLE", 0);
    }

    public static boolean isOnboardingSubscriptionEnabled(Context context) {
        return ONBOARDING_SUBSCRIPTION_ENABLED == SharedPrefs.getInt2(context.getApplicationContext(), "onboarding_subscription", 0);
    }

    public static boolean isPopupMessageSentEnable(Context context) {
        return POPUP_MESSAGE_SENT_ENABLED == SharedPrefs.getInt2(context.getApplicationContext(), "popup_message_sent_enabled", 0);
    }

    public static boolean isPopupPriorityEnable(Context context) {
        return POPUP_PRIORITY_ENABLED == SharedPrefs.getInt2(context.getApplicationContext(), "popup_priority_enabled", 0);
    }
}
