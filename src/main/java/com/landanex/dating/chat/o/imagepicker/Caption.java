/*
 * Holds one package-visible String, set in the constructor and returned by getText.
 */
package com.landanex.dating.chat.o.imagepicker;

public class Caption {

    String text;

    public Caption(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
