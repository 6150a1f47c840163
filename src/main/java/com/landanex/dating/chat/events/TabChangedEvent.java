/*
 * Carries the new tab position unchanged. No range is checked, so receivers must cope with
 * positions they have no tab for.
 */
package com.landanex.dating.chat.events;

/**
 * Posted when the home screen switched to another tab; carries the new tab position.
 */
public class TabChangedEvent {
    private final int position;

    public TabChangedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
