/*
 * Base for jobs that call the API. Each instance made through the context-only constructor is
 * tagged with the API job group, and subclasses implement execute to issue their request with a
 * client chosen for the job's context.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.activities.BaseActivity;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.paging.ApiClient;

import d.f.a.a.o_2;

public abstract class BaseApiJob extends ContextJob {
    protected BaseApiJob(Context context) {
        this(createParams(), context);
    }

    private static o_2 createParams() {
        o_2 params = new o_2(100);
        // tagged so that the job queue can cancel all API jobs together
        params.a(new String[]{"api_job_group"});

        return params;
    }

    /**
     * An activity context supplies its own client through getScreenLogger; any other context gets
     * a new ApiClient built on the application instance.
     */
    protected ApiClient obtainApiClient() {
        if (context instanceof BaseActivity) {
            return ((BaseActivity) context).getScreenLogger();
        } else {
            return new ApiClient(IWApplication.getInstance());
        }
    }

    protected BaseApiJob(o_2 params, Context context) {
        super(params, context);
    }
    public interface JobErrorCallback {
        void onError(IWError error);
    }

    abstract protected void execute(ApiClient apiClient);
}
