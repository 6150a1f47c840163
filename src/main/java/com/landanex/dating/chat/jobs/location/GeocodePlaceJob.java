/*
 * Asks the API to geocode one coordinate, then hands the first result's place id to
 * LocationHelper.fetchPlaceDetails together with the caller's context and callback. The caller's
 * callback is only ever passed along to that second lookup. A non-OK status, an empty result list
 * or a request error never reaches the callback, so the caller hears nothing in those cases.
 */
package com.landanex.dating.chat.jobs.location;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.landanex.dating.chat.app.requests.ErrorHandlingRequest;
import com.landanex.dating.chat.location.model.GoogleGeocodeModel;
import com.landanex.dating.chat.location.LocationHelper;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.utils.ListUtils;

import d.m.g.o_2;
import d.s.a.f_2;

import java.util.List;

public class GeocodePlaceJob extends ErrorHandlingRequest {

    /**
     * Must be non-null, since execute reads its latitude and longitude both for the request and
     * for the error message.
     */
    private LatLng location;
    private LocationHelper purchaseJob;
    private Context context;
    private LocationHelper.ResultCallback callback;

    public GeocodePlaceJob(Context context, LocationHelper purchaseJob,
                           LatLng location, LocationHelper.ResultCallback callback) {

        super(context);
        this.context = context;
        this.purchaseJob = purchaseJob;
        this.location = location;
        this.callback = callback;
    }

    @Override
    protected void execute(ApiClient api) {

        // "OK".equals(status) stays false when status is null, so a response with no status falls
        // into the else branch instead of throwing.
        o_2.b_2<GoogleGeocodeModel> success = response -> {
            String status = response.getStatus();
            List<GoogleGeocodeModel.ResultsEntity> list = response.getResults();

            if ("OK".equals(status) && !ListUtils.isEmpty(list)) {
                // Only the first result is used; if several results come back, their order decides
                // which place is looked up.
                String placeId = list.get(0)
                        .getPlace_id();
                purchaseJob.fetchPlaceDetails(context, placeId, false,
                        callback);

            } else {
                f_2.b("geocode api error code : " + status + ", lat = "
                        + location.latitude + " and lng = "
                        + location.longitude);
            }
        };

        o_2.a_2 failure = error -> f_2.b("geocode api error code");

        // The success and failure handlers are built first so they can be passed in this call;
        // execute itself returns before any response arrives.
        api.geocodeLatLng(location.latitude, location.longitude, false,
                success, failure);
    }
}
