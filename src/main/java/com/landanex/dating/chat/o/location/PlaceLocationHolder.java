/*
 * Wraps one IWLocation set once in the constructor; getLocation returns that same reference, which
 * may be null.
 */
package com.landanex.dating.chat.o.location;

import com.landanex.dating.chat.models.IWLocation;

public class PlaceLocationHolder {

    private final IWLocation location;

    public PlaceLocationHolder(IWLocation location) {
        this.location = location;
    }

    public IWLocation getLocation() {
        return location;
    }

}
