/*
 * Requests the community top list for a position and an optional search text, and posts the
 * response as a sticky CommunityHolder on the default EventBus. The two constructors differ only
 * in whether a query is given. Errors are handled by createCallback(false), with no callback from
 * the caller.
 */
package com.landanex.dating.chat.r.community;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.communities.CommunityHolder;
import com.landanex.dating.chat.models.IWCommunity;
import com.landanex.dating.chat.paging.ApiClient;
import de.greenrobot.event.EventBus;

public class CommunitySearchTask extends AuthenticatedApiJob {
    private double latitude;
    private double longitude;
    /**
     * Stays empty when the three-argument constructor is used, so the request is sent with an
     * empty query rather than null.
     */
    private String query = "";

    public CommunitySearchTask(final double lat, final double lng, Context context ) {
        super(context);
        this.latitude = lat;
        this.longitude = lng;
    }

    @Override
    public void execute(ApiClient service) {
        service.getCommunityToplist(latitude, longitude, query, loadSavedToken(), (IWCommunity communityModel) -> {
            EventBus.getDefault().postSticky(new CommunityHolder(communityModel));
        }, createCallback(false));
    }

    public CommunitySearchTask(final double lat, final double lng, String query, Context context) {
        super(context);
        this.latitude = lat;
        this.longitude = lng;
        this.query = query;
    }

    /**
     * Always false unless a subclass overrides it.
     */
    protected boolean loadSavedToken() {
        return false;
    }
}
