package com.landanex.dating.chat.events;

/**
 * Posted when sorting the gallery is refused because approved photos may not be removed (error 22015).
 */
public class SortPhotosErrorEvent {
}
