/*
 * Non-final event holding one logout action, set once in the constructor.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.models.LogoutAction;

public class LogoutEvent {
    private final LogoutAction action;

    public LogoutEvent(LogoutAction action) {

        this.action = action;
    }

    public LogoutAction getAction() {
        return action;
    }
}
