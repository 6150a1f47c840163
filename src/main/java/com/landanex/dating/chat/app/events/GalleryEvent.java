/*
 * Adds a user gallery to the source object held by the parent event class.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.models.IWAvatarEntity;

public final class GalleryEvent extends ObjectEvent {
    private final IWAvatarEntity.UserGallery gallery;

    public GalleryEvent(IWAvatarEntity.UserGallery gallery, Object source) {
        // The source becomes the parent's value, read back through getValue.
        super(source);
        this.gallery = gallery;
    }

    public IWAvatarEntity.UserGallery getGallery() {
        return gallery;
    }
}
