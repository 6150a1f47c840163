package com.landanex.dating.chat.events;

/**
 * Posted when back is pressed on the first tab of the home screen.
 */
public class RootBackPressedEvent {
}
