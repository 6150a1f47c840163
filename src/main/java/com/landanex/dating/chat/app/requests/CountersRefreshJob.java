/*
 * Calls the API's postFacebookCredit and, on success, posts a CountersRefreshedEvent that carries
 * nothing from the response. Failures use the default routing with useMultipleErrors true.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.events.CountersRefreshedEvent;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class CountersRefreshJob extends AuthenticatedApiJob {

    public CountersRefreshJob(Context context) {
        super(context);
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.postFacebookCredit(response -> EventBus.getDefault().post(new CountersRefreshedEvent()), createDefaultCallback());
    }
}
