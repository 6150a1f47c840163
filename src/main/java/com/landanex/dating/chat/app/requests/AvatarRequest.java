/*
 * Runs the API client's uploadPhotoFromSns call with an avatar id and a force-refresh flag, and
 * reports the result on the default EventBus: an AvatarEvent carrying the returned entity on
 * success, or an ErrorEvent on failure.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.app.events.AvatarEvent;
import com.landanex.dating.chat.app.events.ErrorEvent;
import com.landanex.dating.chat.models.IWAvatarEntity;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class AvatarRequest extends AuthenticatedApiJob {

    private final String avatarId;
    private final boolean forceRefresh;

    public AvatarRequest(String avatarId, boolean forceRefresh, Context context) {
        super(context);
        this.avatarId = avatarId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void execute(ApiClient apiClient) {
        // Both outcomes are only published as events and nothing is stored here, so subscribers
        // must handle them.
        apiClient.uploadPhotoFromSns(avatarId, forceRefresh, (IWAvatarEntity avatarEntity) -> EventBus.getDefault().post( new AvatarEvent(avatarEntity)),
                createCallbackWithListener( (IWError error) -> EventBus.getDefault().post( new ErrorEvent(error))));
    }
}
