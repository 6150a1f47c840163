/*
 * Holds an Android Location; the no-argument constructor leaves it null, so getLocation can return
 * null.
 */
package com.landanex.dating.chat.o.location;

import android.location.Location;

public class LocationHolder {

    private Location location;

    public LocationHolder() {

    }

    public Location getLocation() {
        return location;
    }

    public LocationHolder(Location location) {
        this.location = location;
    }

}
