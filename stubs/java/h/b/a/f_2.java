// Stands in for Smart Location Library's SmartLocation (obfuscated name h.b.a.f_2) and its
// LocationControl (f_2.c_2): location updates from the platform LocationManager, optionally a
// single fix, with a check whether location services are on.
package h.b.a;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import h.b.a.k.d.b_2;

public class f_2 {

    private final Context context;
    private c_2 control;

    private f_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** with(context). */
    public static f_2 a(Context context) {
        return new f_2(context);
    }

    /** location(): the location control of this instance. */
    public c_2 a() {
        if (control == null) {
            // Uses the platform LocationManager with one provider picked at start, GPS or network;
            // the library's default instead tries the Play Services fused provider and falls back.
            control = new c_2((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        }
        return control;
    }

    /** LocationControl. */
    public static class c_2 {
        private final LocationManager manager;
        private b_2 params = b_2.d;
        private boolean oneFix;
        private LocationListener platformListener;

        c_2(LocationManager manager) {
            this.manager = manager;
        }

        /** config(params). */
        public c_2 a(b_2 params) {
            this.params = params;
            return this;
        }

        /** oneFix(): stop after the first location. */
        public c_2 a() {
            this.oneFix = true;
            return this;
        }

        /** start(listener): asks the best enabled provider for updates. */
        public void a(final d_2 listener) {
            c();
            String provider = provider();
            if (provider == null) {
                return;
            }
            platformListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (oneFix) {
                        c();
                    }
                    listener.a(location);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                }
            };
            manager.requestLocationUpdates(provider, params.getInterval(), params.getDistance(),
                    platformListener, Looper.getMainLooper());
        }

        /** stop(). */
        public void c() {
            if (platformListener != null) {
                manager.removeUpdates(platformListener);
                platformListener = null;
            }
        }

        /** state(). */
        public LocationState b() {
            return new LocationState(manager);
        }

        private String provider() {
            boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (params.isHighAccuracy()) {
                return gps ? LocationManager.GPS_PROVIDER : network ? LocationManager.NETWORK_PROVIDER : null;
            }
            return network ? LocationManager.NETWORK_PROVIDER : gps ? LocationManager.GPS_PROVIDER : null;
        }
    }

    /** LocationState. */
    public static class LocationState {
        private final LocationManager manager;

        LocationState(LocationManager manager) {
            this.manager = manager;
        }

        /** locationServicesEnabled(): GPS or network location is on. */
        public boolean a() {
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
    }
}
