/*
 * Asks the server to skip the target user while browsing. When a response arrives it records the
 * VOTE_FOR_SKIP tracking event and posts a TimestampFlag carrying the target id and the server's
 * success flag. Errors go to the default callback.
 */
package com.landanex.dating.chat.job.vote;

import android.content.Context;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.values.TimestampFlag;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.tracking.EventTrackCode;

import de.greenrobot.event.EventBus;

public class SkipVoteJob extends AuthenticatedApiJob {

    private long targetId;

    public SkipVoteJob(Context context, long targetId) {
        super(context);
        this.targetId = targetId;
    }

    @Override
    protected void execute(ApiClient client) {

        client.skipBrowse(targetId, apiSuccess -> {
            IWApplication.getInstance().getHttpClientFactory().trackEvent(EventTrackCode.VOTE_FOR_SKIP);
            // The event is posted whenever a response arrives, including when isSuccess() is
            // false, and tracking is recorded in that case too.
            EventBus.getDefault().post(new TimestampFlag(targetId, apiSuccess.isSuccess()));
        }, createDefaultCallback());

    }
}
