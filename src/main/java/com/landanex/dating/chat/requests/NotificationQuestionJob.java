/*
 * An AccountLoadJob that ignores the loaded profile.
 */
package com.landanex.dating.chat.requests;

import android.content.Context;

import com.landanex.dating.chat.app.requests.AccountLoadJob;

/**
 * Started when sending a message fails with 20804: reloads my profile so the screens show the
 * account state the server now reports.
 */
public class NotificationQuestionJob extends AccountLoadJob {

    public NotificationQuestionJob(Context context) {
        // The empty lambda discards the profile. Any visible update comes from what AccountLoadJob
        // does itself.
        super(profile -> { }, context);
    }
}
