/*
 * Subclass adding nothing to the base; it forwards its value unchanged.
 */
package com.landanex.dating.chat.app.events;

public class ObjectPayloadEvent extends ObjectEvent {

    public ObjectPayloadEvent(Object value) {super(value);}
}
