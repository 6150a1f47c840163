/*
 * Tells the server to log out, then clears the saved access token whatever the outcome. Both
 * callbacks call clearAccessToken, even when the server reports the logout as unsuccessful. The
 * job extends ContextJob directly, so no token check or refresh runs first, and it sits in the
 * logout group, out of reach of cancelApiJobs.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;
import android.text.TextUtils;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.paging.ApiClient;

import d.f.a.a.o_2;
import d.s.a.f_2;

public class LogoutJob extends ContextJob {

    public LogoutJob(Context context) {
        super(createParams(), context);
    }

    private static o_2 createParams() {
        o_2 params = new o_2(100);
        params.a(new String[]{"logout_group"});

        return params;
    }

    @Override
    public void l() throws Throwable {
        super.l();
        // Built on the application instance rather than obtained from the job's context, so no
        // activity's client is used.
        ApiClient apiClient = new ApiClient(IWApplication.getInstance());
        apiClient.logout(response -> {
            if (!response.isSuccess()){
                f_2.b("LogoutJob failed ");
            }
            IWAccessToken.clearAccessToken(context);
        }, error -> {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                f_2.b("LogoutJob error : " + error.getMessage());
            }
            IWAccessToken.clearAccessToken(context);
        }, "DO_NOT_CANCEL_THIS_TASK_WHEN_ACTIVITY_IS_FINISHED");

    }

}
