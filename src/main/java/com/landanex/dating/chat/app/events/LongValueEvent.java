/*
 * Wraps a long value set in the constructor and read through getValue.
 */
package com.landanex.dating.chat.app.events;

public final class LongValueEvent {
    private long value;

    public LongValueEvent(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
