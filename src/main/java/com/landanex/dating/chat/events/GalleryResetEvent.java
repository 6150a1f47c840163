package com.landanex.dating.chat.events;

/**
 * Asks the edit-profile screen to clear the avatar and gallery of the cached profile.
 */
public class GalleryResetEvent {
}
