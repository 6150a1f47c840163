/*
 * Loads one page of vote candidates for a search condition and reports the result through
 * VoteHolder events on EventBus. Success posts a holder carrying the IWVoteModel response; failure
 * posts a holder with no payload. Both listeners are built once, when the job is constructed, and
 * execute reuses them.
 */
package com.landanex.dating.chat.job.vote;

import android.content.Context;

import com.landanex.dating.chat.values.VoteHolder;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.models.search.IWSearchUserCondition;
import com.landanex.dating.chat.models.vote.IWVoteModel;
import com.landanex.dating.chat.paging.ApiClient;

import d.m.g.o_2;

import de.greenrobot.event.EventBus;

public class SearchVoteJob extends AuthenticatedApiJob {

    private final IWSearchUserCondition condition;
    private final int page;
    private final boolean refresh;
    private final o_2.a_2 voteFailureListener;
    /**
     * A field initializer, so the listener exists before the constructor body runs; it wraps each
     * response in VoteHolder(true, response).
     */
    private final o_2.b_2<IWVoteModel> voteSuccessListener = response -> {
        VoteHolder flagEvent = new VoteHolder(true, response);
        EventBus.getDefault().post(flagEvent);
    };

    public SearchVoteJob(Context context, int page, boolean refresh, IWSearchUserCondition condition) {
        super(context);
        this.voteFailureListener = createCallbackWithListener(false, error -> {
            VoteHolder flagEvent = new VoteHolder(false);
            EventBus.getDefault().post(flagEvent);
        });

        this.page = page;
        this.condition = condition;
        this.refresh = refresh;
    }

    @Override
    protected void execute(ApiClient client) {
        client.getCandidates(page, refresh, condition, voteSuccessListener, voteFailureListener);
    }

}
