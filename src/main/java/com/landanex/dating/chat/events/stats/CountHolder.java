/*
 * Holds one int count, given at construction and returned by getCount.
 */
package com.landanex.dating.chat.events.stats;

public class CountHolder {

    private int count;

    public CountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

}
