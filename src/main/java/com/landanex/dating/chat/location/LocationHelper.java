/*
 * Wraps Android and Google Play location services behind callback interfaces: reverse geocoding,
 * place details, city autocomplete, nearby places, place photos, the fused provider's last
 * location, and straight-line distance. Each Places call creates a client from the given context,
 * returns at once and reports later from its task listeners. No state is kept between calls beyond
 * the TAG constant and the field list from getPlaceFields. Address lookup works differently: it
 * starts FetchAddressIntentService and receives the answer through an AddressResultReceiver, whose
 * onReceiveResult turns the returned bundle into an AddressCallback call.
 */
package com.landanex.dating.chat.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.PhotoMetadata;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPhotoRequest;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.landanex.dating.chat.location.model.GoogleAutocompletePrediction;
import com.landanex.dating.chat.service.FetchAddressIntentService;

import d.s.a.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helper class to encapsulate all common location operations used in the app
 */
public final class LocationHelper {

    public interface AddressCallback {
        void onAddresses(List<Address> address);

        void onFailure();
    }

    public interface ResultCallback<T> {
        void onResult(T result);

        void onError(String error);
    }

    public interface PlacesCallback {
        void onPlaces(List<Place> places);

        void onError(String error);
    }

    public interface LocationCallback {
        void onLocation(Location location);

        void onError(String error);
    }

    public interface PredictionsCallback {
        void onPredictions(List<GoogleAutocompletePrediction> places);

        void onError(String error);
    }

    public interface PhotoCallback {
        void onSuccess(Bitmap bitmap);

        void onError(String error);
    }

    public void getAddressFromLocation(Context context, Location location, final AddressCallback callback) {
        // When no Geocoder is present, the method logs and returns without starting the service or
        // calling the callback, so callers waiting on AddressCallback get no answer.
        // isGeocoderAvailable lets them check first.
        if (!isGeocoderAvailable()) {
            f_2.b("LocationHelper Android Geocoder not present. Please check if Geocoder.isPresent() before invoking the search");
            return;
        }
        // The AddressResultReceiver is built with a null Handler, so ResultReceiver calls
        // onReceiveResult directly from the send instead of posting it to a looper.
        Intent intent = new Intent(context, FetchAddressIntentService.class);
        /*
         * Pass the result receiver as an extra to the service.
         */
        intent.putExtra("com.landanex.dating.chat.location.RECEIVER", new AddressResultReceiver(null, callback));
        /*
         * Pass the location data as an extra to the service.
         */
        intent.putExtra("com.landanex.dating.chat.location.LOCATION_DATA_EXTRA", location);
        intent.putExtra("com.landanex.dating.chat.location.MAX_RESULTS", 1);

        // startService returns immediately, and the answer arrives later in
        // AddressResultReceiver.onReceiveResult.
        context.startService(intent);
    }

    public boolean isGeocoderAvailable() {
        return Geocoder.isPresent();
    }

    /**
     * Overload that sends no session token; fetchPlaceDetailsWithToken explains how isLatLng
     * chooses the result type.
     */
    public void fetchPlaceDetails(Context context, String placeId, boolean isLatLng, final ResultCallback callback) {
        fetchPlaceDetailsWithToken(context, placeId, null, isLatLng, callback);
    }

    /**
     * Fetches the place with the fields from getPlaceFields. It passes the callback either a Place
     * or, when isLatLng is true, a Location built from the place's coordinates. Because
     * ResultCallback is raw, the caller must cast the result according to the flag it passed.
     */
    public void fetchPlaceDetailsWithToken(Context context, String placeId, AutocompleteSessionToken token, final boolean isLatLng, final ResultCallback callback) {
        // Construct a request object, passing the place ID and fields array.
        FetchPlaceRequest.Builder requestBuilder = FetchPlaceRequest.builder(placeId, getPlaceFields());
        // The token is optional, and without it the request carries no session.
        if (token != null) {
            requestBuilder.setSessionToken(token);
        }
        FetchPlaceRequest request = requestBuilder.build();

        // Add a listener to handle the response.
        Places.createClient(context).fetchPlace(request).addOnSuccessListener(response -> {
            if (response != null) {
                Place place = response.getPlace();
                Log.i(TAG, "Place found: " + place.getName());
                // With isLatLng, a place that has no LatLng produces neither onResult nor onError,
                // so the callback is never called for it.
                if (isLatLng) {
                    Location location = new Location("");
                    if (place.getLatLng() != null) {
                        location.setLatitude(place.getLatLng().latitude);
                        location.setLongitude(place.getLatLng().longitude);
                        callback.onResult(location);
                    }
                } else {
                    callback.onResult(place);
                }

            } else {
                // A null response reports onError with a fixed text that includes the place id.
                callback.onError("can't get place detail by place id : " + placeId + ", " + "error message");
                f_2.b(TAG + "can't get place detail by place id : " + placeId + ", " + "error message");
            }
        }).addOnFailureListener(e -> {
            // getExceptionMessage turns a null exception or an empty message into an empty string,
            // so onError may receive an empty string here.
            callback.onError(getExceptionMessage(e));
            f_2.b(TAG + "can't get place detail by place id : " + placeId + ", " + "error message : " + getExceptionMessage(e));
        });

    }

    /**
     * Requests city-only predictions for the query within the given session token. Each prediction
     * is mapped to a GoogleAutocompletePrediction holding the place id, plus the primary and
     * secondary texts as plain strings when they are non-empty; otherwise those fields stay unset.
     * Reusing the same token in fetchPlaceDetailsWithToken ties the detail fetch to this session.
     */
    public void findAutocompletePredictions2(Context context, String query, AutocompleteSessionToken token, final PredictionsCallback callback) {
        // Use the builder to create a FindAutocompletePredictionsRequest.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setTypeFilter(TypeFilter.CITIES)
                .setSessionToken(token)
                .setQuery(query)
                .build();

        Places.createClient(context).findAutocompletePredictions(request).addOnSuccessListener(response -> {
            List<AutocompletePrediction> predictions = response.getAutocompletePredictions();
            List<GoogleAutocompletePrediction> googlePredictions = new ArrayList<>();
            for (AutocompletePrediction prediction : predictions) {
                GoogleAutocompletePrediction auto = new GoogleAutocompletePrediction();
                auto.setPlaceId(prediction.getPlaceId());
                // With a null style, getPrimaryText returns the text without match highlighting;
                // it is called once for the check and again for the value.
                if (!TextUtils.isEmpty(prediction.getPrimaryText(null))) {
                    auto.setPrimaryText(prediction.getPrimaryText(null).toString());
                }
                if (!TextUtils.isEmpty(prediction.getSecondaryText(null))) {
                    auto.setSecondaryText(prediction.getSecondaryText(null).toString());
                }
                googlePredictions.add(auto);
            }
            // The callback gets the full mapped list, which may be empty, before the count is
            // logged.
            callback.onPredictions(googlePredictions);

            f_2.a(TAG + "query completed. Received " + predictions.size() + " predictions.");

        }).addOnFailureListener((exception) -> {
            callback.onError(getExceptionMessage(exception));
            f_2.b(TAG + "can't get place auto complete : " + getExceptionMessage(exception));
        });
    }

    /**
     * Returns the places around the user's current location using the Google Places API.
     */
    public void findCurrentPlaces(Context context, final PlacesCallback callback) {
        List<Place.Field> placeFields = getPlaceFields();

        FindCurrentPlaceRequest request = FindCurrentPlaceRequest.builder(placeFields).build();
        // Completion and failure use separate listeners. An unsuccessful task or a null response
        // does nothing in the complete listener, and only a failure reaches onError, which gets
        // the raw exception message and may be null.
        Places.createClient(context).findCurrentPlace(request).addOnCompleteListener((task) -> {
            if (task.isSuccessful()) {
                FindCurrentPlaceResponse response = task.getResult();
                if (response != null) {

                    // PlaceUtils sorts the likelihoods before they are reduced to plain Place
                    // objects, so the list keeps that order.
                    List<PlaceLikelihood> likelihoods = PlaceUtils.sortByLikelihood(response.getPlaceLikelihoods());
                    List<Place> places = PlaceUtils.convertToPlaces(likelihoods);
                    callback.onPlaces(places);

                    f_2.a(TAG + "get nearby places success: " + places.size());
                }
            }
        }).addOnFailureListener(e -> callback.onError(e.getMessage()));
    }

    /**
     * Returns the distance in whole metres, since Location.distanceTo gives metres as a float and
     * the long cast truncates toward zero. For example, 1234.9 m becomes 1234.
     */
    public static long distanceBetween(final double fromLatitude, final double fromLongitude,
                                       final double toLatitude, final double toLongitude) {
        Location locationA = new Location("point A");
        locationA.setLatitude(fromLatitude);
        locationA.setLongitude(fromLongitude);
        Location locationB = new Location("point B");
        locationB.setLatitude(toLatitude);
        locationB.setLongitude(toLongitude);
        return (long) locationA.distanceTo(locationB);
    }

    /**
     * The lint permission warning is suppressed, so callers must already hold location permission.
     * Any exception thrown while the request is set up is reported through onError.
     */
    @SuppressLint("MissingPermission")
    public void getLastKnownLocation(final Activity activity, final LocationCallback callback) {
        try {
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(activity);
            // getLastLocation can succeed with a null Location when none is cached, and that null
            // goes straight to onLocation.
            client.getLastLocation()
                    .addOnSuccessListener(callback::onLocation)
                    .addOnFailureListener(e -> callback.onError(e.getMessage()));
        } catch (Exception exception) {
            callback.onError(exception.getMessage());
        }
    }

    /**
     * Only the first metadata entry is used, so the list must hold at least one entry; otherwise
     * get(0) throws before any request is made. The bitmap is requested within 300 by 150 pixels.
     */
    public void fetchPhotoBitmap(Context context, List<PhotoMetadata> metadataList, final PhotoCallback callback) {

        // Get the photo metadata.
        PhotoMetadata photoMetadata = metadataList.get(0);

        // Create a FetchPhotoRequest.
        FetchPhotoRequest photoRequest = FetchPhotoRequest.builder(photoMetadata)
                .setMaxWidth(300) // Optional.
                .setMaxHeight(150) // Optional.
                .build();
        Places.createClient(context).fetchPhoto(photoRequest).addOnSuccessListener((fetchPhotoResponse) -> {
            Bitmap bitmap = fetchPhotoResponse.getBitmap();
            callback.onSuccess(bitmap);
        }).addOnFailureListener((exception) -> callback.onError(exception.getMessage()));
    }

    /**
     * Ends in a space so it can be concatenated directly in front of log text.
     */
    private static final String TAG = "LocationHelper ";

    /**
     * Field list shared by the place-detail and current-place requests. Returned Place objects
     * carry only these fields, so reading another field requires adding it here.
     */
    public List<Place.Field> getPlaceFields() {
        return Arrays.asList(
                Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.TYPES,
                Place.Field.PHOTO_METADATAS);
    }

    /**
     * Receiver for data sent from FetchAddressIntentService.
     */
    class AddressResultReceiver extends ResultReceiver {

        /**
         * The AddressCallback this receiver answers; one receiver is created per lookup.
         */
        private final AddressCallback callback;

        AddressResultReceiver(Handler handler, AddressCallback callback) {
            super(handler);
            this.callback = callback;
        }

        /**
         * Receives the addresses sent from FetchAddressIntentService and hands them to the callback.
         */
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            // Result code 1 marks a failed lookup.
            if (resultCode == 1) {
                f_2.b("AddressResultReceiver FAILURE_RESULT");
                callback.onFailure();
                return;
            }

            // A non-failure code that arrives with no bundle is still reported as a failure.
            if (resultData == null) {
                f_2.b("AddressResultReceiver resultData == null");
                callback.onFailure();
                return;
            }
            // A bundle without the key, or with a null value under it, produces no callback at
            // all. The value is read as a Serializable and cast unchecked to a list of Address.
            if (resultData.containsKey("com.landanex.dating.chat.location.RESULT_DATA_KEY")) {
                if (resultData.getSerializable("com.landanex.dating.chat.location.RESULT_DATA_KEY") != null) {
                    if (callback != null) {
                        callback.onAddresses((List<Address>) resultData.getSerializable("com.landanex.dating.chat.location.RESULT_DATA_KEY"));
                    }
                }
            }
        }
    }

    /**
     * Never returns null: a null exception and a null or empty message both yield an empty string.
     */
    private String getExceptionMessage(Exception e) {
        if (e == null) {
            return "";
        }
        return !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "";
    }
}
