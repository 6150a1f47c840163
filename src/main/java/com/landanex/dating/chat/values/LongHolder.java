/*
 * Wraps one long value, set at construction and read by getValue.
 */
package com.landanex.dating.chat.values;

public class LongHolder {
    private long value;

    public LongHolder(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
