/*
 * Tells the server that a user profile was visited; the response is only checked for success, and
 * nothing is posted or stored.
 */
package com.landanex.dating.chat.r.community;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.models.IWApiSuccess;
import com.landanex.dating.chat.paging.ApiClient;

public class VisitedUserTask extends AuthenticatedApiJob {

    private final long userId;

    public VisitedUserTask(long userId, Context context) {
        super(context);
        this.userId = userId;
    }

    @Override
    protected void execute(ApiClient service) {
        service.visitUser(userId, (IWApiSuccess response) -> {
            // d.s.a.f_2.a is called with a string holding the user id only when the response
            // reports success; a failed response is ignored here.
            if (response.isSuccess()) d.s.a.f_2.a("visited user id : " + userId);

        }, createCallback(false));
    }
}
