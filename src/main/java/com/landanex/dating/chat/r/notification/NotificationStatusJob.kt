/*
 * Sends a map of notification settings to the server and posts the returned NotificationSetting as
 * a NotificationSettingState with the flag true, telling subscribers the result came from an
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

class NotificationStatusJob(
    context: Context,
    private val statusMap: Map<Int, Int>): AuthenticatedApiJob(context) {

    override fun execute(api: ApiClient?) {
        api?.updateNotificationSettings(statusMap, NotificationStatusCallback.instance, super.createCallback(false))
    }

    private class NotificationStatusCallback: o_2.b_2<NotificationSetting> {
        companion object { val instance = NotificationStatusCallback() }
        override fun onResponse(response: NotificationSetting?) {
            // A null response is still posted, carried inside the state object.
            EventBus.getDefault().post(NotificationSettingState(response, true))
        }
    }
}
