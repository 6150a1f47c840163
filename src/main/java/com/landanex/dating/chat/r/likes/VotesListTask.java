/*
 * Fetches one page of votes filtered by a query string and posts it as a VotesItem carrying the
 * caller's tag on the default EventBus. The constructor only stores its arguments. execute
 * forwards the query, the paging parameters and the loadSavedToken flag to getVotesList. Errors
 * are delivered through createCallbackWithListener to the caller's JobErrorCallback.
 */
package com.landanex.dating.chat.r.likes;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.events.stats.VotesItem;
import com.landanex.dating.chat.models.likes.IWVotesList;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.paging.PageListParams;
import de.greenrobot.event.EventBus;

public class VotesListTask extends AuthenticatedApiJob {
    private PageListParams listParams;
    private String query;
    /**
     * Copied into every VotesItem, so a subscriber can ignore pages that were requested elsewhere.
     */
    private Object tag;
    private BaseApiJob.JobErrorCallback callback;

    public VotesListTask(String query, PageListParams pageListParams, Context context, Object tag, BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.listParams = pageListParams;
        this.callback = callback;
        this.query = query;
        this.tag = tag;
    }

    @Override
    protected void execute(ApiClient service) {
        service.getVotesList(query, listParams, loadSavedToken(), (IWVotesList votes) -> {

            EventBus.getDefault().post(new VotesItem(votes, tag));

        }, createCallbackWithListener(false, callback));
    }

    /**
     * Always false unless a subclass overrides it.
     */
    protected boolean loadSavedToken() {
        return false;
    }
}
