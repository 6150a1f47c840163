/*
 * Requests place autocomplete predictions for a text query from LocationHelper rather than from
 * the ApiClient it is given, and reports the result through EventBus. A list of predictions is
 * posted as a PredictionsHolder, and an error status string as a LocationQuery. The autocomplete
 * session token is passed to the helper unchanged with the request.
 */
package com.landanex.dating.chat.location;

import android.content.Context;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.landanex.dating.chat.o.location.LocationQuery;
import com.landanex.dating.chat.o.location.PredictionsHolder;
import com.landanex.dating.chat.location.model.GoogleAutocompletePrediction;
import com.landanex.dating.chat.app.requests.ErrorHandlingRequest;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.List;

final public class GetGooglePlaceAutocompleteJob extends ErrorHandlingRequest {

    private final String query;
    private final LocationHelper locationHelper;
    private AutocompleteSessionToken sessionToken;
    private Context context;

    public GetGooglePlaceAutocompleteJob(Context context,
                                         String query, AutocompleteSessionToken sessionToken) {
        this(context, query, sessionToken, new LocationHelper());
    }

    /**
     * The protected constructor lets a different LocationHelper be supplied; the public
     * constructor creates a new helper for each job.
     */
    protected GetGooglePlaceAutocompleteJob(Context context,
                                            String query, AutocompleteSessionToken sessionToken, LocationHelper geocoder) {
        super(context);
        this.context = context;
        this.locationHelper = geocoder;
        this.query = query;
        this.sessionToken = sessionToken;
    }

    @Override
    protected void execute(ApiClient client) {
        requestAutocomplete();
    }

    /**
     * Protected, so a subclass can replace the request step. Each helper callback posts one event:
     * predictions or error, never both from the same callback.
     */
    protected void requestAutocomplete() {
        this.locationHelper.findAutocompletePredictions2(context, query, sessionToken,
                new LocationHelper.PredictionsCallback() {
            @Override
            public void onPredictions(List<GoogleAutocompletePrediction> predictions) {
                EventBus.getDefault().post(new PredictionsHolder(predictions));
            }

            @Override
            public void onError(String status) {
                EventBus.getDefault().post(new LocationQuery(status));
            }
        });
    }
}
