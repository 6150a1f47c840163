/*
 * Base for jobs that need a valid access token. When the job runs, it checks the saved token and
 * either calls the subclass's execute at once or first refreshes the token and calls execute from
 * the refresh success callback. VolleyResponseHandler turns request failures into IWError objects
 * and routes them through ErrorHandler. ErrorHandler can then update the fake-check status, start
 * another refresh, post a logout event, or post an ErrorFlagEvent and call the job's error
 * listener.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.app.events.ErrorFlagEvent;
import com.landanex.dating.chat.events.FakeCheckStatusEvent;
import com.landanex.dating.chat.app.events.LogoutActionEvent;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.IWBackendReturnError;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.IWSystemError;
import com.landanex.dating.chat.models.LogoutAction;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.utils.NetUtils;
import com.landanex.dating.chat.t.fakecheck.FakeCheckManager;

import d.m.g.o_2;
import d.m.g.t;
import d.s.a.f_2;
import de.greenrobot.event.EventBus;

public abstract class AuthenticatedApiJob extends BaseApiJob {

    /**
     * Reads the saved token on every check rather than caching it, so a token saved by a refresh
     * is seen on the next run; a missing token counts as invalid.
     */
    private TokenValidator tokenValidator = () -> {
        IWAccessToken token = loadSavedToken();

        boolean valid = token != null && !token.isExpired();
        return valid;
    };

    protected AuthenticatedApiJob(Context context) {
        super(context);
    }

    private IWAccessToken loadSavedToken() {
        return IWAccessToken.getSaved(context);
    }

    protected o_2.a_2 createCallback(boolean useMultipleErrors) {
        return createCallbackWithListener(useMultipleErrors, null);
    }

    protected o_2.a_2 createDefaultCallback() {
        return createCallbackWithListener(true, null);
    }

    public interface TokenValidator{
        boolean isTokenValid();
    }

    /**
     * super.l() runs first and marks the job as used in ContextJob, so the job cannot be enqueued
     * again even if it only gets as far as refreshing.
     */
    @Override
    public void l() throws Throwable {
        super.l();
        ApiClient apiClient = obtainApiClient();
        //check token exists and still valid
        if (tokenValidator.isTokenValid()){
            execute(apiClient);
        }
        else{
            refreshToken();
        }
    }

    /**
     * With no saved refresh token there is nothing to refresh with, so the user is logged out with
     * code -1 and the friendly-words action, and execute never runs.
     */
    protected void refreshToken() {
        IWAccessToken token = loadSavedToken();
        if (token == null || token.getRefresh_token() == null) {
            f_2.b("can't refresh token, because access token or refresh token is null");
            logoutOnError(-1, LogoutAction.SHOW_FRIENDLY_WORDS_FOR_LOGOUT);
            return;
        }
        // A failed refresh goes through the standard handler with useMultipleErrors true, so an
        // auth error code in its reply can still end in logout.
        ApiClient apiClient = obtainApiClient();
        // refresh the access token, then run the job
        apiClient.refreshAccessToken(token.getRefresh_token(),
                response -> {
                    f_2.a("refresh token async success. ");
                    // The request runs only after the refresh succeeds, and it reuses the client
                    // that made the refresh.
                    AuthenticatedApiJob.this.execute(apiClient);
                },
                createCallbackWithListener((error) -> {f_2.b("refresh token async error. ");}),
                "DO_NOT_CANCEL_THIS_TASK_WHEN_ACTIVITY_IS_FINISHED");

    }


    protected o_2.a_2 createCallbackWithListener(JobErrorCallback errorListener){
        return createCallbackWithListener(true, errorListener);
    }

    /**
     * Every failure callback the jobs build comes from here: a new handler per call, whose
     * ErrorHandler points back at this job so it can refresh or log out.
     */
    protected o_2.a_2 createCallbackWithListener(boolean useMultipleErrors, JobErrorCallback errorListener){
        return new VolleyResponseHandler(useMultipleErrors, new ErrorHandler(this, errorListener));
    }

    /**
     * Only posts a LogoutActionEvent; errorCode goes into the message and does not change the
     * action.
     */
    private void logoutOnError(int errorCode, LogoutAction logoutAction) {
        f_2.b("logout error code : " + errorCode);
        EventBus.getDefault().post(new LogoutActionEvent(logoutAction));
    }

    protected static class VolleyResponseHandler implements o_2.a_2{
        private ErrorHandler callbacks;
        private final boolean useMultipleErrors;
        protected VolleyResponseHandler(boolean useMultipleErrors, ErrorHandler callbacks) {
            this.useMultipleErrors = useMultipleErrors;
            this.callbacks = callbacks;
        }

        /**
         * Checks run in a fixed order: a fake-check status code wins, then code 21805 starts a
         * refresh, then the logout table; only when none apply, or no backend error could be read,
         * does the generic path run. For example, error 20018 stops at the logout step with
         * SHOW_RED_CARD, and the error listener is never called.
         */
        @Override
        public void a(t volleyError) {
            IWError error = IWBackendReturnError.fromServer(volleyError);
            LogoutAction logoutAction;
            if (error != null){
                int errorCode = error.getError_code();
                if(FakeCheckManager.isFakeCheckStatus(errorCode)){
                    callbacks.handleServerError(error.getError_code());
                    return;
                }
                if(errorCode == 21805){
                    callbacks.refreshSession();
                    return;
                }
                if ((logoutAction = logoutActionFor(error))!=null){
                    callbacks.logout(error.getError_code(), logoutAction);
                    return;
                }
            }
            // With no backend error, a system error is built from the raw failure plus current
            // network availability; if that is null too, nothing is reported.
            if (error == null) {
                error = IWSystemError.fromVolley(volleyError, NetUtils.isNetworkAvailable());
            }

            if (error != null) {
                callbacks.handleError(useMultipleErrors, error);
            }
        }

        /**
         * Maps 20006 to full expulsion, 20018 to red card, and 21801, 21807, 21810 and 21814 to
         * the friendly message; other codes return null, meaning no logout.
         */
        private LogoutAction logoutActionFor(IWError error) {
            LogoutAction logoutAction;
            int errorCode = error.getError_code();
            switch (errorCode) {
                case 20006:
                    logoutAction = LogoutAction.SHOW_FULL_EXPULSION;
                    break;
                case 20018:
                    logoutAction = LogoutAction.SHOW_RED_CARD;
                    break;
                case 21801:
                    f_2.b("auth failure , error code : " + errorCode);
                    logoutAction = LogoutAction.SHOW_FRIENDLY_WORDS_FOR_LOGOUT;
                    break;
                case 21807:
                    f_2.b("auth failure , error code : " + errorCode);
                    logoutAction = LogoutAction.SHOW_FRIENDLY_WORDS_FOR_LOGOUT;
                    break;
                case 21810:
                    f_2.b("auth failure , error code : " + errorCode);
                    logoutAction = LogoutAction.SHOW_FRIENDLY_WORDS_FOR_LOGOUT;
                    break;
                case 21814:
                    f_2.b("auth failure , error code : " + errorCode);
                    logoutAction = LogoutAction.SHOW_FRIENDLY_WORDS_FOR_LOGOUT;
                    break;
                default:
                    logoutAction = null;
            }
            return logoutAction;
        }
    }

    protected static class ErrorHandler{

        private final AuthenticatedApiJob.JobErrorCallback errorListener;
        private final AuthenticatedApiJob owner;

        protected ErrorHandler(AuthenticatedApiJob owner, AuthenticatedApiJob.JobErrorCallback errorListener) {
            this.errorListener = errorListener;
            this.owner = owner;
        }

        /**
         * The ErrorFlagEvent is posted whether or not a listener exists; the listener is called
         * after the post.
         */
        protected void handleError(boolean useMultipleErrors, IWError error){
            f_2.b("volley error : " + error.getOriginalErrorMessage());
            EventBus.getDefault().post(new ErrorFlagEvent(error, useMultipleErrors));
            if (errorListener != null){
                errorListener.onError(error);
            }
        }

        protected void logout(int errorCode, LogoutAction logoutAction){
            owner.logoutOnError(errorCode, logoutAction);
        }
        protected void refreshSession(){
            owner.refreshToken();
        }

        /**
         * The status is stored before the event is posted, so subscribers read the new status.
         */
        protected void handleServerError(int errorCode){
            FakeCheckManager.setStatus(errorCode);
            EventBus.getDefault().post(new FakeCheckStatusEvent(errorCode));
        }
    }
}
