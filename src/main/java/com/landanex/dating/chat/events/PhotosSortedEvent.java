package com.landanex.dating.chat.events;

/**
 * Posted after the server accepted the new order of the gallery photos.
 */
public class PhotosSortedEvent {
}
