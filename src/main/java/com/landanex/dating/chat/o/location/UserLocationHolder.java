/*
 * Wraps one IWLocation in a final field set by the constructor; getLocation returns it as given,
 * including null.
 */
package com.landanex.dating.chat.o.location;

import com.landanex.dating.chat.models.IWLocation;

public class UserLocationHolder {

    private final IWLocation location;

    public UserLocationHolder(IWLocation location) {
        this.location = location;
    }

    public IWLocation getLocation() {
        return location;
    }

}
