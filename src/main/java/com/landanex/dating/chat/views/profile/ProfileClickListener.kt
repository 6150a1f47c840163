/*
 * Forwards a click to onProfileClick, the same callback that the edit button's listener reaches.
 */
package com.landanex.dating.chat.views.profile

import android.view.View

internal class ProfileClickListener(
    private val listener: IWHomeMenuUserInfoView.UserInfoListener
) : View.OnClickListener {

    override fun onClick(view: View) {
        listener.onProfileClick()
    }
}
