/*
 * Extends the source-carrying base event with an Android Location; the source stays reachable
 * through getValue.
 */
package com.landanex.dating.chat.app.events;

import android.location.Location;

public class LocationEvent extends ObjectEvent {
    private final Location location;

    public LocationEvent(Location location, Object source) {
        super(source);
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
