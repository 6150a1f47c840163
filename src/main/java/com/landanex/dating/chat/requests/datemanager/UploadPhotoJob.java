/*
 * Uploads one image file as a date cover. Both outcomes are posted on the default EventBus under
 * the caller's tag, so only the screen that started the upload reacts to them.
 */
package com.landanex.dating.chat.requests.datemanager;

import android.content.Context;

import com.landanex.dating.chat.app.events.ImageEvent;
import com.landanex.dating.chat.app.events.PhotoUploadFailedEvent;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.models.IWAvatarEntity;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

/**
 * Uploads the cover photo of a new date (not into my gallery). Success posts ImageEvent with the
 * stored image; failure posts PhotoUploadFailedEvent, both under the given tag.
 */
public class UploadPhotoJob extends AuthenticatedApiJob {
    private final String path;
    /**
     * Copied into both events. Subscribers compare it to tell their own upload from others.
     */
    private final String tag;

    public UploadPhotoJob(Context context, String path, String tag) {
        super(context);
        this.path = path;
        this.tag = tag;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        // Failure builds its message from `getMessageByErrorCode` and posts it with a true flag
        // and a null last argument. Success posts the stored image entity.
        apiClient.uploadDatePhoto(path, (IWAvatarEntity.ImageEntity image) ->
                EventBus.getDefault().post(new ImageEvent(tag, image)),
                createCallbackWithListener(false, error ->
                        EventBus.getDefault().post(new PhotoUploadFailedEvent(tag, error.getMessageByErrorCode(), true, null))));
    }
}
