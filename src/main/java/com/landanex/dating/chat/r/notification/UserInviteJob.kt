/*
 * Job that calls the profile invite endpoint and branches on the isSuccess flag of the returned
 * IWApiSuccess; it posts no event and hands nothing back to the caller.
 */
package com.landanex.dating.chat.r.notification

import android.content.Context
import com.landanex.dating.chat.app.requests.AuthenticatedApiJob
import com.landanex.dating.chat.models.IWApiSuccess
import com.landanex.dating.chat.paging.ApiClient
import d.m.g.o_2
import d.s.a.f_2

class UserInviteJob(
    context: Context): AuthenticatedApiJob(context) {

    override fun execute(api: ApiClient?) {
        // Unlike the other jobs here, this passes createDefaultCallback() rather than
        // createCallback(false).
        api?.inviteProfile(UserInviteCallback.instance, super.createDefaultCallback())
    }

    private class UserInviteCallback: o_2.b_2<IWApiSuccess> {
        companion object {
            val instance = UserInviteCallback()
        }
        override fun onResponse(response: IWApiSuccess) {
            if(response.isSuccess) {
                f_2.a("UserInviteJob user invite success")
            } else {
                f_2.b( "UserInviteJob user invite failed")
            }
        }
    }

}
