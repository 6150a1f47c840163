/*
 * Fetches earned activity and posts only the result list from the response in an
 * EarnedActivityEvent. Failures go through the default routing, which posts an ErrorFlagEvent with
 * useMultipleErrors true.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.app.events.EarnedActivityEvent;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class EarnedActivityJob extends AuthenticatedApiJob {

    public EarnedActivityJob(Context context) {
        super(context);
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.getEarnedActivity(response -> EventBus.getDefault().post(new EarnedActivityEvent(response.getResults())), createDefaultCallback());
    }
}
