/*
 * Builds a job that hands a selfie path and tag to ApiClient's `uploadPhoto`. The arguments
 * between them are fixed, and all result handling is done by the upload itself.
 */
package com.landanex.dating.chat.requests.photo;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;

/**
 * Uploads the fake-check selfie as a real shot, not as avatar. The upload posts its result under
 * the given tag (AvatarNameEvent on success, PhotoUploadFailedEvent on failure), as other uploads do.
 */
public class MessageDialogEvent extends AuthenticatedApiJob {
    private final String photoPath;
    private final String tag;

    public MessageDialogEvent(String photoPath, String tag, Context context) {
        super(context);
        this.photoPath = photoPath;
        this.tag = tag;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        // The upload is fire-and-forget here. No callback is passed, so success and failure are
        // observed only through the events posted under `tag`.
        apiClient.uploadPhoto(photoPath, true, false, 2, tag);
    }
}
