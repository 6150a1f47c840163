/*
 * Maps the integer config value to a geocoding strategy, and treats any unlisted number as the
 * mixed mode.
 */
package com.landanex.dating.chat.location;

/**
 * How GoogleGeocodeJob turns a position into a city, as set by the system config value
 * "android_location_geocoder_mode" (1, 2 or 3).
 */
public enum GeocoderMode {
    ONLY_USE_SDK(1),
    ONLY_USE_WEB_SERVICE(2),
    USE_SDK_IF_GOOGLE_SERVICE_IS_INSTALLED(3);

    private final int value;

    GeocoderMode(int value) {
        this.value = value;
    }

    /** Unknown values use the platform geocoder when it is present, else the web service. */
    public static GeocoderMode fromValue(int value) {
        // Linear search over the three constants. For example, 2 yields ONLY_USE_WEB_SERVICE,
        // while 0 or 4 fall through to the default.
        for (GeocoderMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return USE_SDK_IF_GOOGLE_SERVICE_IS_INSTALLED;
    }
}
