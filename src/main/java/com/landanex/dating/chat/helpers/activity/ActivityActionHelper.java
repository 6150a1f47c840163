/*
 * A holder that cannot be instantiated. Its one static entry point takes the activity in front and
 * does nothing with it.
 */
package com.landanex.dating.chat.helpers.activity;

import com.landanex.dating.chat.activities.BaseActivity;

/**
 * Runs the activity action that an {@code ActivityActionEvent} asks the activity in front to run.
 * Nothing in the app queues such an action, so there is nothing to run.
 */
public final class ActivityActionHelper {

    /**
     * Private, so the class is reached only through its static method.
     */
    private ActivityActionHelper() {
    }

    public static void run(BaseActivity activity) {
    }
}
