/*
 * Carries no data, so a receiver can act only on its class.
 */
package com.landanex.dating.chat.app.events;

public final class BlankEvent {
}
