/*
 * Asks for account deletion through ApiClient.deleteUserAccount, sending the user, password,
 * reason and comment this job was built with. The server's verdict is reported on the default
 * EventBus: DeleteAccountEvent when the response says success, BlockCount otherwise. Transport or
 * API errors reach the caller's error callback.
 */
package com.landanex.dating.chat.r.notification;

import android.content.Context;

import com.landanex.dating.chat.events.DeleteAccountEvent;
import com.landanex.dating.chat.events.BlockCount;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class ConfirmActionJob extends AuthenticatedApiJob {

    private final String password;
    private final String otherReason;
    private final int reasonId;
    private int requestId;
    private final int userId;
    private final BaseApiJob.JobErrorCallback callback;
    private final String comment;

    public ConfirmActionJob(int requestId,
                            int userId,
                            String password,
                            int reasonId,
                            String otherReason,
                            String comment,
                            Context context,
                            BaseApiJob.JobErrorCallback callback) {
        super(context);
        this.requestId = requestId;
        this.userId = userId;
        this.password = password;

        this.otherReason = otherReason;
        this.reasonId = reasonId;
        this.callback = callback;
        this.comment = comment;
    }

    @Override
    public void execute(ApiClient apiClient) {
        // With a null password nothing is sent, and no event or callback fires, so a caller
        // waiting for a result gets no answer.
        if (password != null) {
            apiClient.deleteUserAccount(this.requestId,
                    userId,
                    password,
                    reasonId,
                    otherReason,
                    comment,
                    success -> {
                        // A response that arrives can still report failure. Both outcomes post an
                        // event carrying userId, which tells subscribers which account the answer
                        // concerns.
                        if (success.isSuccess()) {
                            EventBus.getDefault().post(new DeleteAccountEvent(userId, requestId));
                        } else {
                            EventBus.getDefault().post(new BlockCount(userId));
                        }
                    }, createCallbackWithListener(callback));
        }
    }
}
