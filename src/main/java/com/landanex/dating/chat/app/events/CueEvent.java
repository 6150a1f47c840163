/*
 * Empty final event type, so only the class itself conveys meaning.
 */
package com.landanex.dating.chat.app.events;

public final class CueEvent {
}
