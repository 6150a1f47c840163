/*
 * Answers reverse geocoding from the replacement backend's place list and never calls a real
 * service. getFromLocation measures the distance to every place of type "locality" with
 * Location.distanceBetween and keeps the nearest one within 100 km. It turns that place into one
 * Address with its city, region, country, ISO code and coordinates. isPresent reports a geocoder,
 * so code that checks for one before a lookup goes on to call it.
 */
package com.landanex.dating.chat.host;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.Places;

/**
 * Stands in for the device's Geocoder (use with @Config(shadows = GeocoderStandIn.class)): answers
 * reverse lookups with the nearest city within 100 km of the real places the replacement backend
 * holds, as an ArrayList like the platform's (Robolectric's own shadow answers a sub-list).
 */
@Implements(Geocoder.class)
public class GeocoderStandIn {

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        ArrayList<Address> found = new ArrayList<>();
        Places.Place nearest = null;
        // Begins at 100,000 m, so a place farther than 100 km is never chosen. A place exactly 100
        // km away still counts.
        float best = 100_000f;
        for (Places.Place p : Places.all()) {
            float[] metres = new float[1];
            Location.distanceBetween(latitude, longitude, p.lat, p.lng, metres);
            // Because of the <=, a place tied on distance with an earlier one replaces it, so the
            // last of the equally near places wins.
            if ("locality".equals(p.type) && metres[0] <= best) {
                best = metres[0];
                nearest = p;
            }
        }
        // The list holds at most one address. It is empty when maxResults is 0 or no locality lies
        // in range.
        if (nearest != null && maxResults > 0) {
            Address address = new Address(Locale.getDefault());
            address.setLocality(nearest.city.name);
            address.setAdminArea(nearest.city.region);
            address.setCountryName(nearest.city.country);
            address.setCountryCode(nearest.city.iso);
            address.setLatitude(nearest.lat);
            address.setLongitude(nearest.lng);
            found.add(address);
        }
        return found;
    }
}
