/*
 * Immutable event whose values are fixed in the constructor and returned unchanged by the getters,
 * so one instance can be given to several receivers without risk of change.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.models.IWAvatarEntity;

/**
 * Posted when a photo upload failed: the tag of the screen that started it, the message to show,
 * whether that screen's controls may be used again, and the avatar to show meanwhile.
 */
public class PhotoUploadFailedEvent {
    private final String tag;
    private final String message;
    private final boolean enabled;
    /**
     * Stored as passed; nothing here rejects a null avatar.
     */
    private final IWAvatarEntity avatar;

    public PhotoUploadFailedEvent(String tag, String message, boolean enabled, IWAvatarEntity avatar) {
        this.tag = tag;
        this.message = message;
        this.enabled = enabled;
        this.avatar = avatar;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Same as getTag: the upload's tag is the name of the screen that started it.
     */
    public String getName() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public IWAvatarEntity getAvatar() {
        return avatar;
    }
}
