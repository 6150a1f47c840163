/*
 * Reports the chosen stock photo id to the server and expects nothing back.
 */
package com.landanex.dating.chat.requests.datemanager;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.paging.ApiClient;

import d.s.a.f_2;

/**
 * Tells the server which stock photo was chosen and cropped as a date cover, so the provider
 * counts its use.
 */
public class ImageCropRequest extends AuthenticatedApiJob {
    private final String photoId;

    public ImageCropRequest(Context context, String photoId) {
        super(context);
        this.photoId = photoId;
    }

    @Override
    protected void execute(ApiClient apiClient) {
        // On success only the photo id goes to `f_2.a`, and no event is posted. Errors use the
        // inherited default callback.
        apiClient.selectDatePhoto(photoId, response -> f_2.a("date photo selected " + photoId),
                createCallback(false));
    }
}
