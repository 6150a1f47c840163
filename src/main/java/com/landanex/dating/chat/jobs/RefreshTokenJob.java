/*
 * Refreshes the session without a valid access token. It reads the saved IWAccessToken and sends
 * its refresh token through the ApiClient. A successful response goes to the optional
 * SuccessCallback. A missing token, or a refresh error the server reports, posts a
 * LogoutActionEvent. An error the server does not report leaves the session as is.
 */
package com.landanex.dating.chat.jobs;

import android.content.Context;

import com.landanex.dating.chat.app.events.LogoutActionEvent;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.IWBackendReturnError;
import com.landanex.dating.chat.models.LogoutAction;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.request.callback.SuccessCallback;

import d.s.a.f_2;
import de.greenrobot.event.EventBus;

/**
 * Exchanges the saved refresh token for a new access token (the saved token has expired, so this
 * job needs none). Without a refresh token the user is logged out, as in AuthenticatedApiJob.
 */
public class RefreshTokenJob extends BaseApiJob {

    /**
     * Raw type, so any response object is passed through unchanged. May be null, in which case a
     * successful refresh only reaches `f_2.a`.
     */
    private final SuccessCallback successCallback;

    public <T> RefreshTokenJob(SuccessCallback<T> successCallback, Context context) {
        super(context);
        this.successCallback = successCallback;
    }

    @Override
    public void l() throws Throwable {
        // The superclass step runs first. `execute` is then called directly with a client from
        // `obtainApiClient`.
        super.l();
        execute(obtainApiClient());
    }

    @Override
    protected void execute(ApiClient apiClient) {
        IWAccessToken token = IWAccessToken.getSaved(context);
        // A missing saved token and a saved token without a refresh token are treated alike. Both
        // log out at once, and no request is sent.
        if (token == null || token.getRefresh_token() == null) {
            f_2.b("can't refresh token, because access token or refresh token is null");
            EventBus.getDefault().post(new LogoutActionEvent(LogoutAction.SHOW_FRIENDLY_WORDS_FOR_LOGOUT));
            return;
        }
        // The last argument is a fixed tag rather than a screen's tag, so a screen's
        // `cancelRequests(tag)` does not stop this refresh.
        apiClient.refreshAccessToken(token.getRefresh_token(),
                response -> {
                    f_2.a("refresh token success. ");
                    if (successCallback != null) {
                        successCallback.onSuccess(response);
                    }
                },
                error -> {
                    f_2.b("refresh token error. ");
                    // Only a refresh token the server refused logs out; a network error keeps the session.
                    if (IWBackendReturnError.fromServer(error) != null) {
                        EventBus.getDefault().post(new LogoutActionEvent(LogoutAction.SHOW_FRIENDLY_WORDS_FOR_LOGOUT));
                    }
                },
                "DO_NOT_CANCEL_THIS_TASK_WHEN_ACTIVITY_IS_FINISHED");
    }
}
