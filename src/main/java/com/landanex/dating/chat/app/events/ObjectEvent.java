/*
 * Base event holding one arbitrary object, which subclasses pass up as their source.
 */
package com.landanex.dating.chat.app.events;

public class ObjectEvent {
    private final Object value;

    public ObjectEvent(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
