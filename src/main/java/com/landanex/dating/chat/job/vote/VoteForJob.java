/*
 * Sends a vote of the given type for a target user. When the server returns the vote, the job
 * first records a tracking event for the vote type and then posts a VoteEvent with the target,
 * type, message and returned vote. On error it posts VoteFailedEvent with the target id through a
 * callback built by createCallbackWithListener.
 */
package com.landanex.dating.chat.job.vote;

import android.content.Context;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.events.VoteFailedEvent;
import com.landanex.dating.chat.communities.VoteEvent;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.tracking.AnalyticsManager;
import com.landanex.dating.chat.tracking.EventTrackCode;

import de.greenrobot.event.EventBus;

public class VoteForJob extends AuthenticatedApiJob {

    private long targetId;
    private int voteType;
    /**
     * Not sent to the server; it is only echoed back in the VoteEvent.
     */
    private String message;

    public VoteForJob(Context context, long targetId, int voteType, String message) {
        super(context);
        this.targetId = targetId;
        this.voteType = voteType;
        this.message = message;
    }

    /**
     * Maps the vote type to a tracking code: 1 records VOTE_FOR_SUN, 2 VOTE_FOR_FLAME and 3
     * VOTE_FOR_HEART. Any other value records nothing, though the VoteEvent is still posted.
     */
    private void loadSavedToken() {

        AnalyticsManager httpClientFactory = IWApplication.getInstance().getHttpClientFactory();
        switch (voteType) {
            case 1:
                httpClientFactory.trackEvent(EventTrackCode.VOTE_FOR_SUN);
                break;
            case 2:
                httpClientFactory.trackEvent(EventTrackCode.VOTE_FOR_FLAME);
                break;
            case 3:
                httpClientFactory.trackEvent(EventTrackCode.VOTE_FOR_HEART);
                break;
        }
    }

    @Override
    public void execute(ApiClient client) {
        client.createVote(targetId, voteType, vote -> {
            // Tracking runs only on success, and always before the event is posted.
            loadSavedToken();
            EventBus.getDefault().post(new VoteEvent(targetId, voteType, message, vote));
        }, createCallbackWithListener(error -> EventBus.getDefault().post(new VoteFailedEvent(targetId))));
    }
}
