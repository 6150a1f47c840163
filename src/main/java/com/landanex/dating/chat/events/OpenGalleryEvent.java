package com.landanex.dating.chat.events;

/**
 * Asks the profile screen to open the gallery.
 */
public class OpenGalleryEvent {
}
