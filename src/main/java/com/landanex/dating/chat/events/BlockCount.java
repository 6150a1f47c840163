/*
 * Carries one int count, final and set once, which getCount reads back.
 */
package com.landanex.dating.chat.events;

public final class BlockCount {
    private final int count;

    public BlockCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
