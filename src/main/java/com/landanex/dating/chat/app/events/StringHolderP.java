/*
 * Immutable single-string event; the value is stored as passed, including null.
 */
package com.landanex.dating.chat.app.events;

/**
 * Posted when Firebase hands out a new push token; carries the token.
 */
public class StringHolderP {
    private final String text;

    public StringHolderP(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
