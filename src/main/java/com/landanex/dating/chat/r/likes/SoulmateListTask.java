/*
 * Fetches one page of soulmates for the given paging parameters and posts it as a SoulmatesHolder
 * on the default EventBus. The constructor stores its arguments and execute issues the request. On
 * success the result is posted; errors go to the caller's JobErrorCallback through
 * createCallbackWithListener. No tag is attached to the event.
 */
package com.landanex.dating.chat.r.likes;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.events.stats.SoulmatesHolder;
import com.landanex.dating.chat.models.likes.SoulmateList;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.paging.PageListParams;
import de.greenrobot.event.EventBus;

public class SoulmateListTask extends AuthenticatedApiJob {
    private final PageListParams listener;
    private final BaseApiJob.JobErrorCallback callback;

    public SoulmateListTask(PageListParams pageListParams, Context context, BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.listener = pageListParams;
        this.callback = callback;
    }

    @Override
    protected void execute(ApiClient service) {
        service.getSoulmateList(listener, loadSavedToken(), (SoulmateList crushList) -> {

            // The response is posted unchanged and nothing is stored locally.
            EventBus.getDefault().post(new SoulmatesHolder(crushList));

        }, createCallbackWithListener(false, callback));
    }

    /**
     * Fixed at false and sent with the request; subclasses may override it.
     */
    protected boolean loadSavedToken() {
        return false;
    }
}
