/*
 * Reads the user's notification settings and posts them as a NotificationSettingState with the
 * flag false, unlike NotificationStatusJob, which posts the same state type with true after an
 * update.
 */
package com.landanex.dating.chat.r.notification

import android.content.Context
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob
import com.landanex.dating.chat.events.NotificationSettingState
import com.landanex.dating.chat.models.notification.NotificationSetting
import com.landanex.dating.chat.paging.ApiClient
import d.m.g.o_2
import de.greenrobot.event.EventBus

class NotificationOffJob(
    context: Context): AuthenticatedApiJob(context) {

    override fun execute(api: ApiClient?) {
        api?.getUserSetting(NotificationOffCallback.instance, super.createCallback(false))
    }

    private class NotificationOffCallback: o_2.b_2<NotificationSetting> {
        companion object { val instance = NotificationOffCallback() }
        override fun onResponse(response: NotificationSetting?) {
            // Posts even when the response is null, so subscribers must handle a missing setting.
            EventBus.getDefault().post(NotificationSettingState(response, false))
        }
    }


}
