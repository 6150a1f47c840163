/*
 * Resolves a selected place id first to a Location and then to an address model, and reports the
 * result through EventBus. LocationHelper fetches the place details with the session token. For
 * the returned Location, the job runs a GoogleGeocodeJob on the activity with caching off, and the
 * geocode outcome decides the event. Subscribers receive one of three results: a
 * UserLocationHolder with the IWLocation on success, a LocationHolder with only the raw Location
 * when geocoding fails, or an empty LocationHolder when the place lookup itself fails.
 */
package com.landanex.dating.chat.location;

import android.location.Location;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.landanex.dating.chat.activities.BaseActivity;
import com.landanex.dating.chat.o.location.LocationHolder;
import com.landanex.dating.chat.o.location.UserLocationHolder;
import com.landanex.dating.chat.models.IWLocation;
import com.landanex.dating.chat.app.requests.ErrorHandlingRequest;
import com.landanex.dating.chat.paging.ApiClient;

import d.s.a.f_2;

import de.greenrobot.event.EventBus;

final public class GetGooglePlaceDetailJob extends ErrorHandlingRequest {

    private final String placeId;
    private final LocationHelper locationHelper;
    private AutocompleteSessionToken sessionToken;
    /**
     * Serves both as the Context for the helper and as the runner of the follow-up geocode job.
     */
    private BaseActivity activity;

    public GetGooglePlaceDetailJob(String placeId,
                                   AutocompleteSessionToken sessionToken, BaseActivity activity) {
        this(placeId, sessionToken, new LocationHelper(),activity);
    }

    protected GetGooglePlaceDetailJob(String placeId,
                                      AutocompleteSessionToken sessionToken, LocationHelper geocoder, BaseActivity activity) {
        super(activity);
        this.locationHelper = geocoder;
        this.activity = activity;
        this.placeId = placeId;
        this.sessionToken = sessionToken;
    }

    @Override
    protected void execute(ApiClient client) {
        startPlaceDetailJob();
    }


    private void fetchPlaceDetail() {
        this.locationHelper.fetchPlaceDetailsWithToken(activity, placeId, sessionToken, true, new LocationHelper.ResultCallback<Location>() {
            @Override
            public void onResult(final Location location) {
                // Because cacheEnabled is false, this lookup neither reads nor overwrites the
                // stored last-location cache in GoogleGeocodeJob.
                activity.runJob(new GoogleGeocodeJob(location, false, activity, new GoogleGeocodeJob.LocationCallback() {
                    @Override
                    public void onSuccess(IWLocation locationModel) {
                        f_2.a("GetGooglePlaceDetailJob get location success : " + locationModel.toString());
                        EventBus.getDefault().post(new UserLocationHolder(locationModel));
                    }

                    @Override
                    public void onFailure() {
                        f_2.b("GetGooglePlaceDetailJob can't get country code");
                        // Falls back to the place's raw coordinates, so subscribers still get a
                        // position without address details.
                        EventBus.getDefault().post(new LocationHolder(location));
                    }
                }));
            }

            @Override
            public void onError(String status) {
                f_2.b("GetGooglePlaceDetailJob can't get location, error message : " + status);
                // Carries no Location at all, unlike the geocode-failure case above.
                EventBus.getDefault().post(new LocationHolder());
            }
        });
    }

    protected void startPlaceDetailJob() {
        fetchPlaceDetail();
    }

}
