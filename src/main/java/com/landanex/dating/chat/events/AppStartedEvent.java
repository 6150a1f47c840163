package com.landanex.dating.chat.events;

/**
 * Posted sticky when the first activity of the app starts; carries no data.
 */
public class AppStartedEvent {
}
