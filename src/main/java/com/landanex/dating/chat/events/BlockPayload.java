/*
 * Holds one Object fixed at construction; code reading getPayload must cast the result to the type
 * it expects.
 */
package com.landanex.dating.chat.events;

/**
 *
 * wraps an arbitrary payload object
 *
 */

public class BlockPayload {

    private final Object payload;

    public BlockPayload(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }
}
