/*
 * Carries a display mode plus an integer position.
 */
package com.landanex.dating.chat.app.events;

public class DisplayEvent {
    private final int position;
    private final DisplayMode mode;
    /**
     * pastVisibleItems becomes the value getPosition returns.
     */
    public DisplayEvent(DisplayMode mode, int pastVisibleItems) {
        this.position = pastVisibleItems;
        this.mode = mode;
    }

    public DisplayMode getMode() {
        return mode;
    }

    public int getPosition() {
        return position;
    }
    /**
     * Either hides the UI or shows it and moves to the first position.
     */
    public  enum  DisplayMode{
        HIDE_UI,DISPLAY_UI_AND_MOVE_TO_FIRST_POSITION
    }
}
