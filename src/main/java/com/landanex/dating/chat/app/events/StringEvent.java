/*
 * Final event wrapping one string, exposed through getText.
 */
package com.landanex.dating.chat.app.events;

public final class StringEvent {
    private final String text;

    public StringEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
