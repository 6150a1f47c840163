/*
 * Event type whose only constructor takes an int position.
 */
package com.landanex.dating.chat.app.events;

public class IndexEvent {

    public IndexEvent(int position) {
    }
}
