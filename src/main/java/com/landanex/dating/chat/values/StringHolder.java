/*
 * Immutable wrapper around one String, set at construction and returned by getText.
 */
package com.landanex.dating.chat.values;

public class StringHolder {
    private final String text;

    public StringHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
