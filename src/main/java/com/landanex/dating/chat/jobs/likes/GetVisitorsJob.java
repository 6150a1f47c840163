/*
 * Fetches one page of my profile's visitors. The page window comes from the caller's
 * PageListParams. The result is posted on the default EventBus for whichever screen subscribes.
 * Errors are routed to the caller's JobErrorCallback through the inherited error-callback builder.
 */
package com.landanex.dating.chat.jobs.likes;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.events.stats.IWVisitorsListEvent;
import com.landanex.dating.chat.models.likes.IWVisitorsList;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.paging.PageListParams;

import de.greenrobot.event.EventBus;

/**
 * Loads one page of the users who visited my profile and posts it as IWVisitorsListEvent.
 */
public class GetVisitorsJob extends AuthenticatedApiJob {
    private final PageListParams pageListParams;
    private final BaseApiJob.JobErrorCallback callback;

    public GetVisitorsJob(PageListParams pageListParams, Context context, BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.pageListParams = pageListParams;
        this.callback = callback;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        // Success goes to every subscriber of IWVisitorsListEvent, not to the caller. Only
        // failures reach `callback`.
        apiClient.getVisitors(pageListParams, false, (IWVisitorsList visitors) ->
                EventBus.getDefault().post(new IWVisitorsListEvent(visitors)),
                createCallbackWithListener(false, callback));
    }
}
