/*
 * Wraps a single availability state, one of three enum values, set once at construction and read
 * back through getState.
 */
package com.landanex.dating.chat.app.events;

public class AvailabilityEvent {
    private AvailabilityState state;


    public AvailabilityEvent(AvailabilityState state) {
        this.state = state;
    }

    public AvailabilityState getState() {
        return state;
    }

    public enum AvailabilityState {
        AVAILABLE, LOAD_ERROR, ERROR
    }
}
