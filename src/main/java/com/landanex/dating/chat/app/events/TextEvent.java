/*
 * Event type whose constructor accepts a text string.
 */
package com.landanex.dating.chat.app.events;

public class TextEvent {

    public TextEvent(String text) {
    }
}
