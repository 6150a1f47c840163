/*
 * Sends the winner selection for one candidate. Success posts DateWinnerEvent for every
 * subscriber. Failure goes only to the caller's JobErrorCallback.
 */
package com.landanex.dating.chat.requests.datemanager;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.events.datemanager.DateWinnerEvent;
import com.landanex.dating.chat.models.datemanager.IWCandidate;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

/**
 * Chooses an applicant as the winner of my date and posts DateWinnerEvent with that applicant.
 */
public class CandidateSelectTask extends AuthenticatedApiJob {
    /**
     * Supplies both ids for the request: the date's event id and the applicant id.
     */
    private final IWCandidate candidate;
    private final BaseApiJob.JobErrorCallback callback;

    public CandidateSelectTask(Context context, IWCandidate candidate, BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.candidate = candidate;
        this.callback = callback;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        // The server response is ignored. The event carries the candidate object this job was
        // built with, and a true flag.
        apiClient.selectDateWinner(candidate.getEventId(), candidate.getId(), response ->
                EventBus.getDefault().post(new DateWinnerEvent(true, candidate)),
                createCallbackWithListener(false, callback));
    }
}
