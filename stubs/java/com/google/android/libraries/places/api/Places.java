// Stands in for the Places SDK's Places entry point: keeps the API key the app passes (as given)
// and hands out clients; the places and photos the clients answer from are held here: the real
// cities and venues the replacement backend's geocoding holds (backend.Places), and any put in
// with addPlace/addPhoto.
package com.google.android.libraries.places.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Places {

    private static String apiKey;
    private static final List<Place> PLACES = new ArrayList<>();
    private static final Map<String, Bitmap> PHOTOS = new HashMap<>();

    static {
        for (backend.Places.Place p : backend.Places.all()) {
            List<Place.Type> types;
            if ("locality".equals(p.type)) {
                types = Arrays.asList(Place.Type.LOCALITY);
            } else if ("cafe".equals(p.type) || "restaurant".equals(p.type) || "bar".equals(p.type)) {
                types = Arrays.asList(Place.Type.valueOf(p.type.toUpperCase()), Place.Type.POINT_OF_INTEREST, Place.Type.ESTABLISHMENT);
            } else {
                types = Arrays.asList(Place.Type.POINT_OF_INTEREST, Place.Type.ESTABLISHMENT);
            }
            PLACES.add(Place.builder().setId(p.placeId).setName(p.name).setAddress(p.formattedAddress())
                    .setLatLng(new LatLng(p.lat, p.lng)).setTypes(types).build());
        }
    }

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        // This works even if initialize was never called, whereas the Places SDK throws
        // IllegalStateException here.
        return new PlacesClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Adds a place to the data the clients search. */
    public static synchronized void addPlace(Place place) {
        PLACES.add(place);
    }

    /** Adds the photo a PhotoMetadata with this reference stands for. */
    public static synchronized void addPhoto(String photoReference, Bitmap photo) {
        PHOTOS.put(photoReference, photo);
    }

    public static synchronized void clearPlaceData() {
        PLACES.clear();
        PHOTOS.clear();
    }

    public static synchronized List<Place> getPlaceData() {
        return new ArrayList<>(PLACES);
    }

    public static synchronized Bitmap getPhoto(String photoReference) {
        return PHOTOS.get(photoReference);
    }
}
