/*
 * Searches communities by keyword within a radius of a latitude/longitude point through
 * ApiClient.getCommunityWithTag. On success it posts the result twice on the default EventBus,
 * first as a CommunityItem and then as a CommunityListEvent. Both events carry the same
 * PageListParams and the caller's extra object, and failures reach the caller's callback through
 * createCallbackWithListener.
 */
package com.landanex.dating.chat.requests.search;

import android.content.Context;

import com.landanex.dating.chat.models.IWCommunity;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.paging.PageListParams;
import com.landanex.dating.chat.o.suggestions.CommunityItem;
import com.landanex.dating.chat.communities.CommunityListEvent;

import de.greenrobot.event.EventBus;

public class NearbyCommunityJob extends AuthenticatedApiJob {

    /**
     * Holds the PageListParams passed in as paginationListener; the same object is sent with the
     * request and echoed in both events.
     */
    private final PageListParams listener;
    private final BaseApiJob.JobErrorCallback callback;
    private final String keyword;
    private final double latitude;
    private final double longitude;
    private final long radius;
    /**
     * This class never reads it beyond copying it into both events.
     */
    private final Object extra;

    public NearbyCommunityJob(String keyword,
                              double latitude,
                              double longitude,
                              long radius,
                              PageListParams paginationListener,
                              Context context,
                              Object extra,
                              BaseApiJob.JobErrorCallback callback) {
        super(context);

        this.listener = paginationListener;
        this.callback = callback;
        this.extra = extra;
        this.keyword = keyword;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    @Override
    protected void execute(ApiClient apiClient) {

        apiClient.getCommunityWithTag(this.keyword,
                this.latitude,
                this.longitude,
                this.radius,
                this.listener,
                loadSavedToken(),
                (IWCommunity community) -> {
                    // The two events are posted one after the other, in this order, and
                    // subscribers of either type receive the same community object.
                    EventBus.getDefault().post(new CommunityItem(
                            this.listener,
                            community,
                            this.extra
                    ));

                    EventBus.getDefault().post(new CommunityListEvent(
                            this.listener,
                            community,
                            this.extra
                    ));

                }, createCallbackWithListener(this.callback));
    }

    /**
     * Always false here; it is passed into getCommunityWithTag, and a subclass can override it.
     */
    protected boolean loadSavedToken() {
        return false;
    }
}
