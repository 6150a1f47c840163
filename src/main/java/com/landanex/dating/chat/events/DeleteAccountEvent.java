/*
 * Carries two plain ints to subscribers, who branch on type and action. Nothing here checks them,
 * so values outside the documented codes pass through unchanged.
 */
package com.landanex.dating.chat.events;

/**
 * Posted when the server confirmed deactivation or deletion of the account. The type says what
 * was done (0 deactivated, 1 deleted), the action which login provider to clean up
 * (1 Google, 2 Facebook, 3 password).
 */
public class DeleteAccountEvent {
    private final int type;
    private final int action;

    public DeleteAccountEvent(int type, int action) {
        this.type = type;
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public int getAction() {
        return action;
    }
}
