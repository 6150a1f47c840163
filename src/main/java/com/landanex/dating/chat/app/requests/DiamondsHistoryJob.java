/*
 * Loads one page of credit history for the given page parameters. It posts a DiamondsHistoryEvent
 * that holds both the request and the response, so subscribers can tell which page a result
 * belongs to.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.app.events.DiamondsHistoryEvent;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.paging.PageListParams;

import de.greenrobot.event.EventBus;

public class DiamondsHistoryJob extends AuthenticatedApiJob {

    private final PageListParams request;

    public DiamondsHistoryJob(PageListParams request, Context context) {
        super(context);
        this.request = request;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        apiClient.getCreditHistory(request, isForceRefresh(), response -> EventBus.getDefault().post(new DiamondsHistoryEvent(request, response)), createDefaultCallback());
    }

    /**
     * Returns false, so getCreditHistory gets a non-forced load; a subclass can override it.
     */
    protected boolean isForceRefresh() {
        return false;
    }
}
