package com.landanex.dating.chat.events;

/**
 * Posted when the XMPP stream closes with a conflict, i.e. the account connected elsewhere.
 */
public class ConnectionConflictEvent {
}
