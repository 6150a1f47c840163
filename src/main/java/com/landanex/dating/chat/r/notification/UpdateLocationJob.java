/*
 * Sends a location update to ApiClient.updateLocation. On success it copies the location into the
 * cached IWMyProfile account, according to type, and then posts a LocationPayload. If the cached
 * profile or its account is missing, or the request fails, it posts a BlockPayload carrying the
 * caller's listener object instead, so each outcome ends with one of these two events.
 */
package com.landanex.dating.chat.r.notification;

import android.content.Context;

import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWLocation;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.events.BlockPayload;
import com.landanex.dating.chat.events.LocationPayload;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;

import d.s.a.f_2;
import de.greenrobot.event.EventBus;

public class UpdateLocationJob extends AuthenticatedApiJob {

    private final IWLocation location;
    private final int type;
    /**
     * This object is never called here; it is only passed along inside BlockPayload and
     * LocationPayload.
     */
    private final Object listener;

    public UpdateLocationJob(int type,
                             IWLocation location,
                             Object listener,
                             Context context) {
        super(context);
        this.location = location;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.updateLocation(this.type,
                this.location,
                loadSavedToken(),
                success -> {
                    // A fresh IWMyProfile serves only to read the stored profile through
                    // getObject, and the cast assumes that stored object is an IWMyProfile.
                    IWMyProfile iwMyProfile = (IWMyProfile) new IWMyProfile().
                            getObject();

                    if (iwMyProfile != null && iwMyProfile.getAccount() != null) {
                        saveLocation(iwMyProfile);
                    } else {
                        f_2.b("UpdateLocationJob can't get my profile. ");
                        EventBus.getDefault().post(new BlockPayload(listener));
                    }

                }, createCallbackWithListener(false, iwError -> {
                    f_2.b("UpdateLocationJob location fail! ");
                    EventBus.getDefault().post(new BlockPayload(listener));
                }));
    }

    private void saveLocation(IWMyProfile iwMyProfile) {
        BaseAccount account = iwMyProfile.getAccount();

        // 0: coordinates, hometown and current city; 1: coordinates and current city; 2: hometown only
        switch (type) {
            case 0:
                account.setLon(this.location.getLon());
                account.setLat(this.location.getLat());

                account.setCountry_iso(this.location.getCountryISO());

                account.setHometown(this.location.getCity());
                account.setCurrent_city(this.location.getCity());

                iwMyProfile.saveObject(iwMyProfile);
                break;

            // This case matches case 0 except that the hometown keeps its previous value.
            case 1:
                account.setLon(this.location.getLon());
                account.setLat(this.location.getLat());

                account.setCountry_iso(this.location.getCountryISO());
                account.setCurrent_city(this.location.getCity());

                iwMyProfile.saveObject(iwMyProfile);
                break;

            case 2:
                account.setHometown(this.location.getCity());
                iwMyProfile.saveObject(iwMyProfile);
                break;
        }

        // A type other than 0, 1 or 2 skips every setter and saveObject, yet this event is still
        // posted with the location.
        EventBus.getDefault().post(new LocationPayload(this.location, this.listener));
    }

    protected boolean loadSavedToken() {
        return false;
    }
}
