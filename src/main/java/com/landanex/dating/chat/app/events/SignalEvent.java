/*
 * Holds no state; only the fact and type of the event matter.
 */
package com.landanex.dating.chat.app.events;

public class SignalEvent {
}
