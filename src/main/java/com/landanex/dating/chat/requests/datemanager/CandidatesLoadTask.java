/*
 * Fetches one page of applicants for a single date, identified by its event id. The page is posted
 * on the default EventBus. Errors go only to the caller's JobErrorCallback.
 */
package com.landanex.dating.chat.requests.datemanager;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.events.datemanager.CandidatesLoadedEvent;
import com.landanex.dating.chat.models.datemanager.IWDateCandidates;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.paging.PageListParams;

import de.greenrobot.event.EventBus;

/**
 * Loads one page of the applicants of my date and posts it as CandidatesLoadedEvent.
 */
public class CandidatesLoadTask extends AuthenticatedApiJob {
    /**
     * The date whose applicants are listed, passed unchanged to `getDateCandidates`.
     */
    private final int eventId;
    private final PageListParams pageListParams;
    private final BaseApiJob.JobErrorCallback callback;

    public CandidatesLoadTask(Context context, int eventId, PageListParams pageListParams, BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.eventId = eventId;
        this.pageListParams = pageListParams;
        this.callback = callback;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        // Success reaches all CandidatesLoadedEvent subscribers, not the caller directly. A
        // failure posts nothing, so subscribers see no event for that page.
        apiClient.getDateCandidates(eventId, pageListParams, (IWDateCandidates candidates) ->
                EventBus.getDefault().post(new CandidatesLoadedEvent(candidates)),
                createCallbackWithListener(false, callback));
    }
}
