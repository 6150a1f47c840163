/*
 * Couples an IWLocation with an untyped payload, both final and returned as given by their
 * getters.
 */
package com.landanex.dating.chat.events;

import com.landanex.dating.chat.models.IWLocation;

/**
 *
 * passes a location together with an arbitrary payload object
 *
 */

public class LocationPayload {

    private final IWLocation location;
    /**
     * Typed as Object, so it can hold any value or null, and a reader must cast it to use it.
     */
    private final Object payload;

    public LocationPayload(IWLocation location, Object payload) {
        this.location = location;
        this.payload = payload;
    }

    public IWLocation getLocation() {
        return location;
    }

    public Object getPayload() {
        return payload;
    }
}
