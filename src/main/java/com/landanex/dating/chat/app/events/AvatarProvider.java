/*
 * Declares a getAvatar accessor typed to return an avatar entity.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.models.IWAvatarEntity;

public class AvatarProvider {
    public IWAvatarEntity getAvatar() {
        throw null;
    }
}
