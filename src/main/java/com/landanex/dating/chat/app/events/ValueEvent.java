/*
 * Reports a boolean flag with optional current and previous positions.
 */
package com.landanex.dating.chat.app.events;

public class ValueEvent {
    private final boolean hasValue;
    private final int position;
    private final int fromPosition;

    /**
     * Sets both positions to -1; for example new ValueEvent(true) reports position -1 and
     * fromPosition -1.
     */
    public ValueEvent(boolean hasValue) {

        this.hasValue = hasValue;
        this.position = -1;
        this.fromPosition = -1;
    }

    public int getFromPosition() {
        return fromPosition;
    }

    public int getPosition() {
        return position;
    }

    public boolean hasValue() {
        return hasValue;
    }

    /**
     * Full form stores both positions exactly as given.
     */
    public ValueEvent(boolean hasValue, int position, int fromPosition) {

        this.hasValue = hasValue;
        this.position = position;
        this.fromPosition = fromPosition;
    }
}
