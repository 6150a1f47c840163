/*
 * Carries nothing; the class alone tells subscribers what happened.
 */
package com.landanex.dating.chat.app.events;

public class PingEvent {
}
