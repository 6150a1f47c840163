/*
 * Event type built from an int position argument.
 */
package com.landanex.dating.chat.app.events;

public class PositionEvent {

    public PositionEvent(int position) {
    }
}
