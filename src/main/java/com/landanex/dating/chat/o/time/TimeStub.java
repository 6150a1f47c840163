package com.landanex.dating.chat.o.time;

/**
 * Final and field-less, so instances are interchangeable apart from identity.
 */
public final class TimeStub {

    // the passed value is not stored
    public TimeStub(long time) {

    }
}
