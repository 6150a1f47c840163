package com.landanex.dating.chat.events;

/**
 * Asks the feed to request the device location again.
 */
public class LocationRequestEvent {
}
