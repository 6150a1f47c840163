/*
 * Final event carrying one logout action, fixed at construction and returned by getAction.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.models.LogoutAction;

public final class LogoutActionEvent {
    private final LogoutAction action;

    public LogoutActionEvent(LogoutAction action) {

        this.action = action;
    }

    public LogoutAction getAction() {
        return action;
    }
}
