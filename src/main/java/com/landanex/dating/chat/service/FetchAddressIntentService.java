/*
 * Reverse-geocodes a Location into street addresses on the IntentService worker thread and hands
 * them back through a ResultReceiver. Each Intent carries the receiver, the location and an
 * optional maximum result count, which defaults to 1. onHandleIntent reads these, calls Geocoder,
 * and every outcome that has a receiver goes through deliverResult: code 0 with the address list
 * on success, code 1 with a null list on missing location or geocoder failure. The receiver and
 * maxResults fields are overwritten on each Intent.
 */
package com.landanex.dating.chat.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import d.s.a.f_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FetchAddressIntentService extends IntentService {

    private ResultReceiver receiver;
    private int maxResults;

    public FetchAddressIntentService() {
        super("FetchAddressIS ");
    }

    /**
     * The list is sent as a Serializable under the result key; on failure the key holds null.
     */
    private void deliverResult(int resultCode, ArrayList<Address> addresses) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.landanex.dating.chat.location.RESULT_DATA_KEY", addresses);
        receiver.send(resultCode, bundle);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        receiver = intent.getParcelableExtra("com.landanex.dating.chat.location.RECEIVER");
        maxResults = intent.getIntExtra("com.landanex.dating.chat.location.MAX_RESULTS", 1);
        // Check if receiver was properly registered.
        if (receiver == null) {
            // Without a receiver no result can be sent, so the request ends after logging.
            Log.wtf("FetchAddressIS ", "No receiver received. There is nowhere to send the results.");
            return;
        }

        // Get the location passed to this service through an extra.
        Location location = intent.getParcelableExtra("com.landanex.dating.chat.location.LOCATION_DATA_EXTRA");
        if (location == null) {
            f_2.b("FetchAddressIS no location data provided");
            deliverResult(1, null);
            return;
        }

        // Addresses are localized to the device's default locale.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    maxResults);
        } catch (IOException ioException) {
            f_2.b("FetchAddressIS service not available");
            deliverResult(1, null);
            return;
        } catch (IllegalArgumentException illegalArgumentException) {
            f_2.b("FetchAddressIS invalid lat long used. Latitude = " + location.getLatitude() + ", Longitude = " + location.getLongitude());
            deliverResult(1, null);
            return;
        }
        // Code 0 is sent whatever the list size, including an empty list.
        deliverResult(0, (ArrayList<Address>) addresses);
    }
}
