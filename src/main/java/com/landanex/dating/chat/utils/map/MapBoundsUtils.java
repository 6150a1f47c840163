/*
 * Turns a center and a radius in kilometres into a latitude and longitude box, using a flat
 * conversion from kilometres to degrees.
 */
package com.landanex.dating.chat.utils.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class MapBoundsUtils {

    /**
     * Kilometres per degree of latitude (and of longitude at the equator).
     */
    private static final double KM_PER_DEGREE = 111.32;

    private MapBoundsUtils() {
    }

    /**
     * The square around center reaching radiusKm kilometres to each side.
     */
    public static LatLngBounds getBounds(LatLng center, int radiusKm) {
        double latDelta = radiusKm / KM_PER_DEGREE;
        // A degree of longitude shrinks with the cosine of latitude. At latitude 60 with 10 km,
        // latDelta is about 0.0898 and lngDelta is about 0.1797, twice as wide.
        double lngDelta = radiusKm / (KM_PER_DEGREE * Math.cos(Math.toRadians(center.latitude)));
        LatLng southwest = new LatLng(center.latitude - latDelta, center.longitude - lngDelta);
        LatLng northeast = new LatLng(center.latitude + latDelta, center.longitude + lngDelta);
        return new LatLngBounds(southwest, northeast);
    }
}
