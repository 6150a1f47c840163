/*
 * Sends a question under a topic id through ApiClient.createSupportQuestion. Success is announced
 * with a BlockBase event on the default EventBus, and failures go to the caller's callback.
 */
package com.landanex.dating.chat.r.notification;

import android.content.Context;

import com.landanex.dating.chat.events.BlockBase;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class SubmitSupportQuestionJob extends AuthenticatedApiJob {

    private final String question;
    private final BaseApiJob.JobErrorCallback callback;
    private final int topicId;

    public SubmitSupportQuestionJob(int topicId, String question, Context context, BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.question = question;
        this.topicId = topicId;
        this.callback = callback;
    }

    @Override
    public void execute(ApiClient apiClient) {

        // Inside the lambda, question names the server response and hides the field of the same
        // name. The response is discarded and only the event is posted.
        apiClient.createSupportQuestion(topicId, question, question -> EventBus.getDefault().post(new BlockBase()), createCallbackWithListener(callback));
    }
}
