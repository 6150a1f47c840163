/*
 * Job that asks the ApiClient for a chat candidate and delivers the result as a UserNearbyEvent on
 * the default EventBus, so subscribers receive it rather than the caller.
 */
package com.landanex.dating.chat.r.nearby

import android.content.Context
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob
import com.landanex.dating.chat.events.nearby.UserNearbyEvent
import com.landanex.dating.chat.models.profile.IWUserNearby
import com.landanex.dating.chat.paging.ApiClient
import d.m.g.o_2
import de.greenrobot.event.EventBus

class NearbyUsersJob(
    context: Context
) : AuthenticatedApiJob(context) {

    override fun execute(api: ApiClient?) {
        api?.getChatCandidate(NearbyUsersCallback.instance,  super.createCallback(false))
    }

    private class NearbyUsersCallback : o_2.b_2<IWUserNearby> {
        companion object {
            /**
             * One stateless callback instance is shared by every run of the job.
             */
            val instance: NearbyUsersCallback = NearbyUsersCallback()
        }
        override fun onResponse(response: IWUserNearby?) {
            // A null response posts nothing, so subscribers never get an empty event.
            response?.let {
                EventBus.getDefault().post(UserNearbyEvent(it))
            }
        }
    }
}
