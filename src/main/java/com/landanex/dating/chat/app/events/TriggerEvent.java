/*
 * Final, empty event class that conveys meaning only by type.
 */
package com.landanex.dating.chat.app.events;

public final class TriggerEvent {
}
