package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.app.events.AvatarEvent;
import com.landanex.dating.chat.app.events.ErrorEvent;
import com.landanex.dating.chat.models.IWAvatarEntity;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.paging.ApiClient;

import f.a.a.c_2;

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
        // Success raises AvatarEvent with the returned entity. Errors show the toast and also
        // raise ErrorEvent carrying the same IWError.
        apiClient.uploadPhotoFromSns(avatarId, forceRefresh, (IWAvatarEntity avatarEntity) -> c_2.b().a( new AvatarEvent(avatarEntity)),
                createCallbackWithListener( (IWError error) -> c_2.b().a( new ErrorEvent(error))));
    }
}
