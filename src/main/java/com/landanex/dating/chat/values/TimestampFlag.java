/*
 * Pairs a timestamp with an enabled flag; both values come from the constructor and no setter
 * changes them afterwards.
 */
package com.landanex.dating.chat.values;

public class TimestampFlag {
    private long timestamp;
    private boolean enabled;

    public TimestampFlag(long timestamp, boolean enabled) {
        this.timestamp = timestamp;
        this.enabled = enabled;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
