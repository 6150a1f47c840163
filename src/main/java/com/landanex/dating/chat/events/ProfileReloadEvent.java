package com.landanex.dating.chat.events;

/**
 * Asks the chat screen to reload the own profile.
 */
public class ProfileReloadEvent {
}
