/*
 * Wraps a single immutable int value exposed through getValue.
 */
package com.landanex.dating.chat.app.events;

public class IntEvent {
    private final int value;

    public IntEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
