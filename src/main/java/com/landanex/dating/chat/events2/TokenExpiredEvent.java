package com.landanex.dating.chat.events2;

/**
 * Posted when the chat server refuses the access token; receivers refresh it.
 */
public class TokenExpiredEvent {
}
