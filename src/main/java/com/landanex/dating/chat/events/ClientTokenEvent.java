package com.landanex.dating.chat.events;

/**
 * Posted once a client token has been obtained; carries no data.
 */
public class ClientTokenEvent {
}
