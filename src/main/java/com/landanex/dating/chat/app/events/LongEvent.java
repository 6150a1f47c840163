/*
 * Final event wrapping one long value, immutable after construction.
 */
package com.landanex.dating.chat.app.events;

public final class LongEvent {
    private final long value;

    public LongEvent(long value) {

        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
