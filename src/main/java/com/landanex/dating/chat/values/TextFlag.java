/*
 * Pairs a text string with a flagged boolean, both set in the constructor and read through
 * getters.
 */
package com.landanex.dating.chat.values;

public class TextFlag {
    private String text;
    private boolean flagged;

    public TextFlag(String text, boolean flagged) {
        this.text = text;
        this.flagged = flagged;
    }

    public String getText() {
        return text;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
