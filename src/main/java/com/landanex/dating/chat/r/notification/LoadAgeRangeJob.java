/*
 * Fetches the stored age range with ApiClient.getAgeRange and forwards both caller-supplied
 * listeners directly. Unlike most jobs here, it posts no EventBus event and builds no wrapped
 * error callback.
 */
package com.landanex.dating.chat.r.notification;

import android.content.Context;

import com.landanex.dating.chat.models.IWAgeRangeEntity;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;

public class LoadAgeRangeJob extends AuthenticatedApiJob {

    private d.m.g.o_2.b_2<IWAgeRangeEntity> listener;
    private d.m.g.o_2.a_2 errorListener;

    public LoadAgeRangeJob(Context context, d.m.g.o_2.b_2<IWAgeRangeEntity> listener, d.m.g.o_2.a_2 errorListener) {
        super(context);
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        apiClient.getAgeRange(listener, errorListener);
    }
}
