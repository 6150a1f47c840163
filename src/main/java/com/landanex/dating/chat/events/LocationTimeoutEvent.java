/*
 * The tag is stored through ObjectEvent, and getTag reads it back from getValue. A receiver can
 * compare it with its own tag.
 */
package com.landanex.dating.chat.events;

import com.landanex.dating.chat.app.events.ObjectEvent;

/**
 * Posted sticky when no location arrived in time. The value is the tag of the screen that asked
 * for the location.
 */
public class LocationTimeoutEvent extends ObjectEvent {

    public LocationTimeoutEvent(Object tag) {
        super(tag);
    }

    public Object getTag() {
        return getValue();
    }
}
