/*
 * Fetches communities near a latitude and longitude for one page and publishes the result on the
 * default EventBus twice. The constructor only stores its arguments. execute passes them to
 * ApiClient.getCommunity and, on success, posts a sticky CommunityEvent and then a plain
 * CommunityListEvent, both carrying the same tag. Errors go through createCallbackWithListener
 * with the caller's JobErrorCallback.
 */
package com.landanex.dating.chat.r.community;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.communities.CommunityEvent;
import com.landanex.dating.chat.communities.CommunityListEvent;
import com.landanex.dating.chat.models.IWCommunity;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.paging.PageListParams;
import de.greenrobot.event.EventBus;

public class CommunityLocationTask extends AuthenticatedApiJob {
    /**
     * Paging parameters, whatever the field name suggests; they are forwarded to the request and
     * placed into both events.
     */
    private PageListParams listener;
    private final Object tag;
    private final BaseApiJob.JobErrorCallback callback;
    private double latitude;
    private double longitude;
    private boolean flag;

    public CommunityLocationTask(Context context, final double lat, final double lng, PageListParams pageListParams, Object tag, final boolean flag, BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.listener = pageListParams;
        this.tag = tag;
        this.callback = callback;

        this.latitude = lat;
        this.longitude = lng;

        this.flag = flag;
    }

    @Override
    protected void execute(ApiClient service) {
        service.getCommunity(latitude, longitude, listener, loadSavedToken(), flag, (IWCommunity communityModel) -> {
            // Posted sticky, so a subscriber that registers after this response still receives the
            // latest location result.
            EventBus.getDefault().postSticky(new CommunityEvent(latitude, longitude, listener, communityModel, tag));

            EventBus.getDefault().post(new CommunityListEvent(listener, communityModel, tag));

        }, createCallbackWithListener(false, callback));
    }

    /**
     * Always false here; a subclass can override it to change the flag sent with the request.
     */
    protected boolean loadSavedToken() {
        return false;
    }
}
