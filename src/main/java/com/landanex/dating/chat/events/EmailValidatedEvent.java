/*
 * Immutable: the checked address is fixed at construction, so a receiver can tell which input the
 * answer belongs to.
 */
package com.landanex.dating.chat.events;

/**
 * Posted when the server accepted an e-mail address; carries the address that was checked.
 */
public class EmailValidatedEvent {
    private final String text;

    public EmailValidatedEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
