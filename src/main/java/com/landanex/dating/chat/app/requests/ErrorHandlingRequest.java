/*
 * Base for jobs that run one API call and turn a failed response into an app error. When the job
 * runs, l first does the parent's work and then calls execute with the client from
 * obtainApiClient. Failures reach an ErrorListener, which first tries to read a backend error and
 * otherwise builds a system error that takes network availability into account. It passes the
 * result to an ErrorReporter, which logs it, posts an ErrorFlagEvent with the toast flag and then
 * calls the optional job callback.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.app.events.ErrorFlagEvent;
import com.landanex.dating.chat.models.IWBackendReturnError;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.IWSystemError;
import com.landanex.dating.chat.utils.NetUtils;

import d.m.g.o_2;
import d.m.g.t;
import d.s.a.f_2;

import de.greenrobot.event.EventBus;

public abstract class ErrorHandlingRequest extends BaseApiJob {

    /**
     * The single-argument form always asks for the error toast.
     */
    protected o_2.a_2 createErrorListener(JobErrorCallback errorCallback) {
        return createErrorListener(true, errorCallback);
    }

    // job entry point: runs the request with the api client
    @Override
    public void l() throws Throwable {
        super.l();
        // The parent's l runs before execute, so its setup is done by the time the request is
        // issued.
        execute(obtainApiClient());
    }

    protected ErrorHandlingRequest(d.f.a.a.o_2 params, Context context) {
        super(params, context);
    }

    protected o_2.a_2 createErrorListener(boolean showErrorTaost, JobErrorCallback errorCallback) {
        return new ErrorListener(showErrorTaost, new ErrorReporter(errorCallback));
    }

    protected static class ErrorReporter {
        private final JobErrorCallback callback;

        protected ErrorReporter(JobErrorCallback callback) {
            this.callback = callback;
        }

        protected void reportError(boolean showErrorToast, IWError error) {
            f_2.b("volley error : " + error.getOriginalErrorMessage());
            EventBus.getDefault().post(new ErrorFlagEvent(error, showErrorToast));
            // A null callback only skips the per-job notification; the ErrorFlagEvent has already
            // been posted.
            if (callback != null) {
                callback.onError(error);
            }
        }
    }

    protected ErrorHandlingRequest(Context context) {
        super(context);
    }
    protected static class ErrorListener implements o_2.a_2 {
        private final boolean showError;
        private final ErrorReporter errorReporter;

        protected ErrorListener(boolean showError, ErrorReporter errorReporter) {
            this.showError = showError;
            this.errorReporter = errorReporter;
        }

        @Override
        public void a(t volleyError) {
            // backend errors first, otherwise a network/system error
            IWError error = IWBackendReturnError.fromServer(volleyError);
            if (error == null) {
                error = IWSystemError.fromVolley(volleyError, NetUtils.isNetworkAvailable());
            }
            // If neither conversion yields an error, nothing is logged, posted or called back.
            if (error != null) {
                errorReporter.reportError(showError, error);
            }
        }

    }
}
