package com.landanex.dating.chat.events;

/**
 * Posted when no photo is left that can serve as the avatar.
 */
public class AvatarRemovedEvent {
}
