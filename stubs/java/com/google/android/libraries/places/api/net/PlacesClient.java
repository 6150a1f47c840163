// Stands in for the Places SDK's PlacesClient: answers place details, autocomplete, current-place
// and photo requests from the place data held by Places (nothing is fetched from a server).
package com.google.android.libraries.places.api.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * This stub is a class built with a public constructor, unlike the SDK, whose PlacesClient is an
 * interface obtained from Places.createClient.
 */
public class PlacesClient {

    private static final int MAX_PREDICTIONS = 5;
    private static final float NEARBY_METRES = 5000f;

    private final Context context;

    public PlacesClient(Context context) {
        this.context = context;
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        // Details come from a linear scan of the held place data, and the result is trimmed
        // locally to the requested fields, so no server is ever asked.
        for (Place place : Places.getPlaceData()) {
            if (place.getId() != null && place.getId().equals(request.getPlaceId())) {
                return Tasks.forResult(new FetchPlaceResponse(place.withFields(request.getPlaceFields())));
            }
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR,
                "NOT_FOUND: no place with id " + request.getPlaceId())));
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        // The session token is ignored, and a place matches when its name or address contains the
        // trimmed query, ignoring case.
        final String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<Place> matches = new ArrayList<>();
        if (!query.isEmpty()) {
            for (Place place : Places.getPlaceData()) {
                if (request.getTypeFilter() != null && !request.getTypeFilter().accepts(place)) {
                    continue;
                }
                if (contains(place.getName(), query) || contains(place.getAddress(), query)) {
                    matches.add(place);
                }
            }
        }
        // Names that start with the query come first.
        Collections.sort(matches, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Boolean.compare(!startsWith(a.getName(), query), !startsWith(b.getName(), query));
            }
        });
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Place place : matches) {
            if (predictions.size() == MAX_PREDICTIONS) {
                break;
            }
            predictions.add(new AutocompletePrediction(place.getId(), place.getName(), place.getAddress(), request.getQuery()));
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
        Location here = lastKnownLocation();
        if (here == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR,
                    "The device location is not known")));
        }
        List<Place> nearby = new ArrayList<>();
        final List<Float> distances = new ArrayList<>();
        for (Place place : Places.getPlaceData()) {
            if (place.getLatLng() == null) {
                continue;
            }
            float[] result = new float[1];
            Location.distanceBetween(here.getLatitude(), here.getLongitude(),
                    place.getLatLng().latitude, place.getLatLng().longitude, result);
            if (result[0] <= NEARBY_METRES) {
                nearby.add(place);
                distances.add(result[0]);
            }
        }
        // Nearer places are likelier; the likelihoods add up to 1.
        double total = 0;
        double[] weights = new double[nearby.size()];
        for (int i = 0; i < weights.length; i++) {
            // Likelihoods are derived locally from distance, unlike the SDK: a place 100 m away
            // weighs 1/(1+1)=0.5 and one 300 m away weighs 0.25, so alone they get 2/3 and 1/3.
            weights[i] = 1.0 / (1.0 + distances.get(i) / 100.0);
            total += weights[i];
        }
        List<PlaceLikelihood> likelihoods = new ArrayList<>();
        for (int i = 0; i < weights.length; i++) {
            likelihoods.add(new PlaceLikelihood(nearby.get(i).withFields(request.getPlaceFields()), weights[i] / total));
        }
        return Tasks.forResult(new FindCurrentPlaceResponse(likelihoods));
    }

    public Task<FetchPhotoResponse> fetchPhoto(FetchPhotoRequest request) {
        Bitmap photo = Places.getPhoto(request.getPhotoMetadata().getPhotoReference());
        if (photo == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR,
                    "NOT_FOUND: no photo " + request.getPhotoMetadata().getPhotoReference())));
        }
        float scale = 1f;
        if (request.getMaxWidth() != null && photo.getWidth() > request.getMaxWidth()) {
            scale = Math.min(scale, (float) request.getMaxWidth() / photo.getWidth());
        }
        if (request.getMaxHeight() != null && photo.getHeight() > request.getMaxHeight()) {
            scale = Math.min(scale, (float) request.getMaxHeight() / photo.getHeight());
        }
        if (scale < 1f) {
            photo = Bitmap.createScaledBitmap(photo, Math.max(1, Math.round(photo.getWidth() * scale)),
                    Math.max(1, Math.round(photo.getHeight() * scale)), true);
        }
        return Tasks.forResult(new FetchPhotoResponse(photo));
    }

    @SuppressLint("MissingPermission")
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    private static boolean startsWith(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).startsWith(query);
    }
}
