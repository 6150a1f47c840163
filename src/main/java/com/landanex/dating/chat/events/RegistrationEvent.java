package com.landanex.dating.chat.events;

/**
 * Posted when the server accepted the registration.
 */
public class RegistrationEvent {
}
