/*
 * Immutable holder of a single text string passed at construction.
 */
package com.landanex.dating.chat.app.events;

public final class StringPayloadEvent {
    private final String text;

    public StringPayloadEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
