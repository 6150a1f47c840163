/*
 * Holds one long time, final and set at construction, which getTime returns.
 */
package com.landanex.dating.chat.o.time;

public final class TimeHolder {

    private final long time;

    public TimeHolder(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
