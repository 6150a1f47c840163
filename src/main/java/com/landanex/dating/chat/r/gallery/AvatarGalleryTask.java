/*
 * Loads one user's photo gallery and posts it as a GalleryEvent on the default EventBus together
 * with the caller's tag. Failures go to createDefaultCallback, so no error handler from the caller
 * is involved.
 */
package com.landanex.dating.chat.r.gallery;

import android.content.Context;

import com.landanex.dating.chat.app.events.GalleryEvent;
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob;
import com.landanex.dating.chat.models.IWAvatarEntity;
import com.landanex.dating.chat.paging.ApiClient;
import de.greenrobot.event.EventBus;

public class AvatarGalleryTask extends AuthenticatedApiJob {
    private final long userId;
    /**
     * Opaque marker copied into the event, so subscribers can tell which request a gallery
     * answers.
     */
    private final Object tag;

    public AvatarGalleryTask(long userId, Context context, final Object tag) {
        super(context);
        this.userId = userId;
        this.tag = tag;
    }

    @Override
    protected void execute(ApiClient service) {
        service.getPhotoGallery(userId, loadSavedToken(), (IWAvatarEntity.UserGallery gallery) -> {

            EventBus.getDefault().post(new GalleryEvent(gallery, tag));

        }, createDefaultCallback());
    }

    /**
     * Always false here and sent with the gallery request; subclasses may override it.
     */
    protected boolean loadSavedToken() {
        return false;
    }
}
