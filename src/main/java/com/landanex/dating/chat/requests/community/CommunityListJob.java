/*
 * Fetches the top list for the coordinates stored in my profile. The result is wrapped, together
 * with those coordinates and the context, in a CommunityEvent on the default EventBus. Errors use
 * the inherited default callback.
 */
package com.landanex.dating.chat.requests.community;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.communities.CommunityEvent;
import com.landanex.dating.chat.models.IWCommunity;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

/**
 * Reloads the top list around my location before a top-list purchase and posts it as
 * CommunityEvent, which starts the purchase on the buy screen.
 */
public class CommunityListJob extends AuthenticatedApiJob {

    public CommunityListJob(Context context) {
        super(context);
    }

    @Override
    protected void execute(ApiClient apiClient) {
        // Reads the stored profile snapshot, not a fresh one from the server. If it has no
        // coordinates, lat and lon read as whatever that snapshot holds.
        IWMyProfile myProfile = (IWMyProfile) new IWMyProfile().getObject();
        double latitude = myProfile.getLat();
        double longitude = myProfile.getLon();
        // The same latitude and longitude sent in the request are captured into the event. Its
        // receiver therefore sees exactly the position that was queried.
        apiClient.getCommunityToplist(latitude, longitude, "", false, (IWCommunity community) ->
                EventBus.getDefault().post(new CommunityEvent(latitude, longitude, null, community, context)),
                createCallback(false));
    }
}
