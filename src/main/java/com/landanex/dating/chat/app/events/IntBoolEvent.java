/*
 * Pairs an integer count with a boolean flag, both final and fixed when the event is built.
 */
package com.landanex.dating.chat.app.events;

public class IntBoolEvent {
    private final int count;
    private final boolean flag;

    public IntBoolEvent(int count, boolean flag) {
        this.count = count;
        this.flag = flag;
    }

    public int getCount() {
        return count;
    }

    public boolean isFlag() {
        return flag;
    }
}
