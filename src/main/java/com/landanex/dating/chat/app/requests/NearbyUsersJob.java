/*
 * Requests a preview of one user for the given coordinates. It posts the preview in a
 * UserPreviewEvent together with the ListSource passed at construction, so subscribers can tell
 * whether SEARCH, VOTE or CHAT asked for it.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.app.events.UserPreviewEvent;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class NearbyUsersJob extends AuthenticatedApiJob{

    private final long userId;
    private final double latitude;
    private final double longitude;
    private final ListSource source;

    public NearbyUsersJob(long userId, double latitude, double longitude, ListSource source, Context context) {
        super(context);
        this.userId = userId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.source = source;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.getUserPreview(userId, latitude, longitude, response ->
                EventBus.getDefault().post(new UserPreviewEvent(response, source)), createDefaultCallback());
    }

    public enum ListSource{
        SEARCH, VOTE, CHAT
    }
}
