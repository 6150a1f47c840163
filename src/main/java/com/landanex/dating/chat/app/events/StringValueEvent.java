/*
 * Carries one final string, returned unchanged by getText.
 */
package com.landanex.dating.chat.app.events;

public final class StringValueEvent {
    private final String text;

    public StringValueEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
