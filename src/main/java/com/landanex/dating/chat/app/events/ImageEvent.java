/*
 * Carries an image entity and a string key supplied at construction, with the image exposed
 * through getImage.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.models.IWAvatarEntity;

public class ImageEvent {
    private final IWAvatarEntity.ImageEntity image;

    private final String key;

    public ImageEvent(String key, IWAvatarEntity.ImageEntity image) {
        this.image = image;
        this.key = key;
    }

    public IWAvatarEntity.ImageEntity getImage() {
        return image;
    }
}
