/*
 * Runs a community search from an IWSearchUserCondition through ApiClient.searchCommunity. Like
 * NearbyCommunityJob, it posts each result first as a CommunityItem and then as a
 * CommunityListEvent, and both carry the PageListParams and the caller's extra object.
 */
package com.landanex.dating.chat.requests.search;

import android.content.Context;

import com.landanex.dating.chat.models.IWCommunity;
import com.landanex.dating.chat.models.search.IWSearchUserCondition;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.paging.PageListParams;
import com.landanex.dating.chat.o.suggestions.CommunityItem;
import com.landanex.dating.chat.communities.CommunityListEvent;

import de.greenrobot.event.EventBus;

public class SearchUserCommunityJob extends AuthenticatedApiJob {

    private final IWSearchUserCondition condition;
    /**
     * The paging parameters handed in as paginationListener; the same object is sent with the
     * request and echoed in both events.
     */
    private final PageListParams listener;
    private final BaseApiJob.JobErrorCallback callback;
    private final Object extra;

    public SearchUserCommunityJob(IWSearchUserCondition condition,
                                  PageListParams paginationListener,
                                  Context context,
                                  Object extra,
                                  BaseApiJob.JobErrorCallback callback) {
        super(context);

        this.condition = condition;
        this.listener = paginationListener;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        // Error wiring differs from NearbyCommunityJob, because here createCallbackWithListener
        // receives false before the callback.
        apiClient.searchCommunity(condition,
                this.listener,
                loadSavedToken(),
                (IWCommunity community) -> {
                    // The same community object goes into both events, which are posted in this
                    // order.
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

                }, createCallbackWithListener(false, this.callback));
    }

    /**
     * Always false in this class; its value becomes the third argument of searchCommunity, and a
     * subclass can override it.
     */
    protected boolean loadSavedToken() {
        return false;
    }
}
