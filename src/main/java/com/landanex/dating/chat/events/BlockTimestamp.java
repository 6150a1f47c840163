/*
 * Stores the long passed as id and returns it unchanged from getTimestamp.
 */
package com.landanex.dating.chat.events;

public final class BlockTimestamp {

    private final long timestamp;

    public BlockTimestamp(long id) {
        this.timestamp = id;
    }

    public long getTimestamp() {
            return timestamp;
    }
}
