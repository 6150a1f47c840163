/*
 * Turns a device Location into an IWLocation address model and reports it through a
 * LocationCallback, with an optional stored cache of the last result. execute first asks
 * LocationCache whether the stored result can be reused. If not, it reads the geocoder mode from
 * SystemConfigHelper and uses the platform geocoder, the web geocode API through ApiClient, or the
 * geocoder with a fallback to the web API. Each matched path ends in handleLocation, which calls
 * onSuccess or onFailure and, when caching is enabled, stores a successful result with the current
 * server time in SharedPrefs.
 */
package com.landanex.dating.chat.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.text.TextUtils;

import com.landanex.dating.chat.models.IWLocation;
import com.landanex.dating.chat.models.IWLocationHelper;
import com.landanex.dating.chat.models.system.SystemConfigHelper;
import com.landanex.dating.chat.app.requests.ErrorHandlingRequest;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.JsonUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.SharedPrefs;

import d.s.a.f_2;

import java.util.List;

final public class GoogleGeocodeJob extends ErrorHandlingRequest {

    private LocationHelper geocoder;
    private LocationCallback callback;
    private LocationCache locationCache;
    /**
     * When false, the cache is neither consulted nor written, although the public constructor
     * still builds a LocationCache, which reads SharedPrefs.
     */
    private boolean cacheEnabled;
    private Location location;

    public GoogleGeocodeJob(Location location, boolean cacheEnabled, Context context, LocationCallback callback) {
        this(location, cacheEnabled, new LocationCache(location, context), new LocationHelper(), context, callback);
    }

    @Override
    protected void execute(ApiClient client) {
        // A cache hit also goes through handleLocation, which with caching enabled saves the
        // cached model again and resets its timestamp to now.
        if (isCacheValid()) {
            handleLocation(locationCache.getCachedLocation());
            f_2.a("GetGoogleGeocodeJob return location from cache");
        } else {
            final GeocoderMode geocoderMode = GeocoderMode.fromValue(
                    SystemConfigHelper.getLocationGeocoderMode(context));
            geocodeByMode(geocoderMode, client);
        }
    }

    protected boolean isCacheValid() {
        return cacheEnabled && locationCache != null && locationCache.shouldUseCache();
    }

    private void geocodeWithWebService(ApiClient client) {
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();
        // shouldSkipCache() is passed as the third argument; it returns false here and is
        // protected, so a subclass can change it.
        client.geocodeLatLng(lat, lng, shouldSkipCache(), result -> {
            final String statusCode = result.getStatus();
            // Any status other than the exact string OK counts as failure, and no fallback to the
            // SDK is tried.
            if (!statusCode.equals("OK")) {
                f_2.b("GetGoogleGeocodeJob geocode api error code : " + statusCode + ", lat = " + lat + " and lng = " + lng);
                handleLocation(null);
                return;
            }

            handleLocation(IWLocationHelper.getFromGoogleGeocode(context, lat, lng, result));
        }, error -> {
            f_2.b("GetGoogleGeocodeJob geocode api error message : " +
                    (error != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : ""));
            handleLocation(null);
        });
    }

    protected boolean shouldSkipCache() {
        return false;
    }

    /**
     * The USE_SDK_IF_GOOGLE_SERVICE_IS_INSTALLED case checks geocoder availability at call time. A
     * mode matched by none of the cases returns without calling the callback.
     */
    protected void geocodeByMode(GeocoderMode mode, ApiClient client) {
        switch (mode) {
            case ONLY_USE_SDK:
                geocodeWithSdk(client);
                return;

            case ONLY_USE_WEB_SERVICE:
                geocodeWithWebService(client);
                return;

            case USE_SDK_IF_GOOGLE_SERVICE_IS_INSTALLED:
                boolean isGeocoderPresent = geocoder.isGeocoderAvailable();
                f_2.a("GetGoogleGeocodeJob is geocoder present = " + isGeocoderPresent);
                if (isGeocoderPresent) {
                    geocodeWithSdk(client);
                } else {
                    geocodeWithWebService(client);
                }
                return;
        }
    }

    private void geocodeWithSdk(final ApiClient client) {
        geocoder.getAddressFromLocation(context, location, new LocationHelper.AddressCallback() {
            @Override
            public void onAddresses(List<Address> addresses) {
                // Only the first address is used. An empty list, or a first address with no city,
                // falls back to the web service, so the SDK path can end with either source.
                if (ListUtils.isEmpty(addresses)) {
                    f_2.b("GetGoogleGeocodeJob can't get location from geocoder");
                    geocodeWithWebService(client);
                } else {
                    IWLocation locationModel =
                            IWLocationHelper.getFromLocation(context, location, addresses.get(0));

                    if (TextUtils.isEmpty(locationModel.getCity())) {
                        f_2.b("GetGoogleGeocodeJob get location from geocoder, but city name is empty");
                        geocodeWithWebService(client);
                    } else {
                        handleLocation(locationModel);
                    }
                }
            }

            @Override
            public void onFailure() {
                f_2.b("GetGoogleGeocodeJob location helper reverse fail! ");
                handleLocation(null);
            }
        });
    }

    /**
     * Success is reported to the callback before the cache is written. A null model means failure
     * and leaves the cache untouched.
     */
    private void handleLocation(IWLocation locationModel) {
        if (locationModel != null) {
            f_2.a("GetGoogleGeocodeJob get location success : " + locationModel.toString());
            callback.onSuccess(locationModel);
            if (cacheEnabled) {
                locationCache.save(locationModel);
            }
        } else {
            callback.onFailure();
        }

    }

    /**
     * Takes every collaborator explicitly, so a caller can supply its own cache and helper; the
     * public constructor builds the defaults.
     */
    protected GoogleGeocodeJob(Location location, boolean cacheEnabled, LocationCache locationCache, LocationHelper geocoder,
                               Context context, LocationCallback callback) {
        super(context);
        this.geocoder = geocoder;
        this.callback = callback;
        this.location = location;
        this.cacheEnabled = cacheEnabled;
        this.locationCache = locationCache;
    }

    /**
     * Holds the last geocoded result and its server timestamp, loaded from and saved to
     * SharedPrefs under LAST_LOCATION_CACHE (as JSON) and LAST_LOCATION_CACHE_TIME, and compares
     * them with the current device Location.
     */
    public static final class LocationCache {
        private IWLocation cachedLocation;
        private long cachedTime;
        private long minDistance;
        private Location location;
        private Context context;

        public LocationCache(Location location, Context context) {
            this(location, loadCachedLocation(context), loadCachedTime(context), context);
        }

        public LocationCache(Location location, IWLocation cachedLocation, long cachedTime, Context context) {
            this.context = context;
            this.location = location;
            this.cachedLocation = cachedLocation;
            this.cachedTime = cachedTime;
            // Read once at construction, so a later config change applies only to caches built
            // afterwards.
            this.minDistance = SystemConfigHelper.getDefaultLocationMinimumDistance(context);
        }

        private static long loadCachedTime(Context context) {
            // Returns 0 when nothing has been saved; isCacheExpired treats 0 as expired.
            return SharedPrefs.getLong2(context, "LAST_LOCATION_CACHE_TIME", 0L);
        }

        private static IWLocation loadCachedLocation(Context context) {
            String cachedLocationJson = SharedPrefs.getString2(context, "LAST_LOCATION_CACHE");
            IWLocation location = null;
            // An empty or null string yields null, which makes shouldUseCache return false.
            if (!TextUtils.isEmpty(cachedLocationJson)) {
                location = JsonUtils.fromJson(cachedLocationJson, IWLocation.class);
            }

            return location;
        }

        public IWLocation getCachedLocation() {
            return cachedLocation;
        }

        private long getCacheTime() {
            // Re-read from config on every expiry check, and compared directly against a
            // difference of server-time milliseconds.
            long cacheTime = SystemConfigHelper.getLocationCacheTime(context);
            f_2.a("GetGoogleGeocodeJob location cache time : " + cacheTime);
            return cacheTime;
        }

        private boolean isCacheExpired() {
            if (cachedTime == 0) {
                return true;
            }

            // Example: with a cache time of 600000 and the last save 700000 ms ago, 700000 >
            // 600000, so the cache has expired; at exactly 600000 it has not.
            return DateUtils.currentServerTimeMillis() - cachedTime > getCacheTime();
        }

        /**
         * Called only after shouldUseCache has checked that location and cachedLocation are
         * non-null. A distance exactly equal to minDistance does not count as far enough.
         */
        private boolean isFarEnough() {
            f_2.a("GetGoogleGeocodeJob isGreaterThanMinimumDistance current location lat : " + location.getLatitude() +
                    ", lng : " + location.getLongitude() + ", last location lat : " + cachedLocation.getLat() + ", lng : "
                    + cachedLocation.getLon());
            final double distance = LocationHelper.distanceBetween(location.getLatitude(), location.getLongitude(),
                    cachedLocation.getLat(), cachedLocation.getLon());

            return distance > minDistance;
        }

        // The cache is used unless it has expired and the device has also moved beyond the minimum distance
        public boolean shouldUseCache() {
            if (location == null || cachedLocation == null) {
                return false;
            }

            final boolean isFarEnough = isFarEnough();
            final boolean isCacheExpired = isCacheExpired();

            f_2.a("GetGoogleGeocodeJob is location cache expired : " + isCacheExpired + " , is greater than minimum distance : " + isFarEnough);

            // Example: saved 2 minutes ago with a 10-minute cache time, the cache is used even
            // after a long move. Expired but within minDistance, it is still used. Only when it is
            // both expired and farther away is a fresh geocode forced. A missing current or cached
            // location always forces one.
            return !(isCacheExpired && isFarEnough);
        }

        public void save(IWLocation locationModel) {
            // Null is ignored, so a failed lookup can never overwrite a stored entry.
            if (locationModel == null) {
                return;
            }

            this.cachedLocation = locationModel;
            // The in-memory fields are updated as well as SharedPrefs, so later checks on this
            // same instance see the new entry.
            this.cachedTime = DateUtils.currentServerTimeMillis();
            SharedPrefs.put(context, "LAST_LOCATION_CACHE", JsonUtils.toJson(cachedLocation));
            SharedPrefs.put(context, "LAST_LOCATION_CACHE_TIME", cachedTime);
        }
    }

    public interface LocationCallback {
        void onSuccess(IWLocation locationModel);

        void onFailure();
    }

}
