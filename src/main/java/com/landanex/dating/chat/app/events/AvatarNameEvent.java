/*
 * Pairs an avatar entity with a name string; both are final, set together in the constructor and
 * exposed through separate getters.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.models.IWAvatarEntity;

public class AvatarNameEvent {
    private final IWAvatarEntity avatar;

    private final String name;

    public AvatarNameEvent(IWAvatarEntity avatar, String name) {
        this.avatar = avatar;
        this.name = name;
    }
    public IWAvatarEntity getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
