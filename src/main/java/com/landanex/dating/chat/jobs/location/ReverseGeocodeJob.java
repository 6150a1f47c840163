/*
 * Sends one latitude and longitude pair to ApiClient.searchNearbyPlaces and posts the full result
 * list as a GeocodeResultsEvent on the default EventBus. No callback is kept, so subscribers of
 * that event are the only consumers. A non-OK status, an empty list or a request error posts
 * nothing.
 */
package com.landanex.dating.chat.jobs.location;

import android.content.Context;

import com.landanex.dating.chat.app.events.GeocodeResultsEvent;
import com.landanex.dating.chat.app.requests.ErrorHandlingRequest;
import com.landanex.dating.chat.location.model.GoogleGeocodeModel;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.utils.ListUtils;

import d.m.g.o_2;
import d.s.a.f_2;
import de.greenrobot.event.EventBus;

import java.util.List;

public class ReverseGeocodeJob extends ErrorHandlingRequest {

    private double latitude;
    private double longitude;

    public ReverseGeocodeJob(Context context, double latitude, double longitude) {
        super(context);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected void execute(ApiClient api) {

        o_2.b_2<GoogleGeocodeModel> success = response -> {
            String status = response.getStatus();
            List<GoogleGeocodeModel.ResultsEntity> list = response.getResults();

            // The list is posted only when the status is exactly "OK" and the list has at least
            // one entry; a null status counts as not OK.
            if ("OK".equals(status) && !ListUtils.isEmpty(list)) {
                // The whole list is forwarded unchanged and unsorted, so subscribers choose which
                // result to use.
                EventBus.getDefault().post(
                        new GeocodeResultsEvent(list));
            } else {
                f_2.b("geocode api error code : " + status + ", lat = "
                        + latitude + " and lng = " + longitude);
            }
        };

        o_2.a_2 failure = error ->
                f_2.b("geocode api error code");

        api.searchNearbyPlaces(latitude, longitude,
                success, failure);
    }
}
