/*
 * Carries one avatar entity, fixed at construction in a final field and returned unchanged by its
 * getter.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.models.IWAvatarEntity;

public class AvatarEvent {
    private final IWAvatarEntity avatar;

    public AvatarEvent(IWAvatarEntity avatar) {
        this.avatar = avatar;
    }

    public IWAvatarEntity getAvatar() {
        return avatar;
    }
}
