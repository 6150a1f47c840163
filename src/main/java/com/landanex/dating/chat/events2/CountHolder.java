/*
 * Wraps one int count, set at construction and read through getCount.
 */
package com.landanex.dating.chat.events2;

public class CountHolder {
    int count;

    public CountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
