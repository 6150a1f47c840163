/*
 * Holds a list position with a timestamp. The one-argument constructor sets the timestamp to -1,
 * so getTimestamp() returning -1 marks a position given without a time.
 */
package com.landanex.dating.chat.events2;

public class PositionTimestamp {
    private int position;
    private long timestamp;

    public PositionTimestamp(int position) {
        this.position = position;
        timestamp = -1;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getPosition() {
        return position;
    }

    public PositionTimestamp(int position, long timestamp) {
        this.position = position;
        this.timestamp = timestamp;
    }

    public PositionTimestamp(int position, long timestamp, boolean flag) {
        this.position = position;
        this.timestamp = timestamp;
    }
}
