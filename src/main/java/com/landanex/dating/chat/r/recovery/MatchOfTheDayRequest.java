/*
 * Fetches the match of the day and posts it wrapped in a MatchOfDayHolder. A null result posts
 * nothing, and errors go to the default callback.
 */
package com.landanex.dating.chat.r.recovery;

import android.content.Context;

import com.landanex.dating.chat.events2.MatchOfDayHolder;
import com.landanex.dating.chat.models.chat.MatchOfTheDayData;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;

import de.greenrobot.event.EventBus;

public class MatchOfTheDayRequest extends AuthenticatedApiJob {

    public MatchOfTheDayRequest(Context context) {
        super(context);
    }


    @Override
    protected void execute(ApiClient apiClient) {
        apiClient.getMatchOfTheDay((MatchOfTheDayData data) -> {
            // Subscribers get no event for a null payload, so they cannot rely on one arriving.
            if (data != null) {
                EventBus.getDefault().post( new MatchOfDayHolder(data));
            }
        }, createDefaultCallback());
    }
}
