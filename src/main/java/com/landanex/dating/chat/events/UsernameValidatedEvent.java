/*
 * Immutable: the checked name is fixed at construction, so a receiver can tell which input the
 * answer belongs to.
 */
package com.landanex.dating.chat.events;

/**
 * Posted when the server accepted a user name; carries the name that was checked.
 */
public class UsernameValidatedEvent {
    private final String text;

    public UsernameValidatedEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
