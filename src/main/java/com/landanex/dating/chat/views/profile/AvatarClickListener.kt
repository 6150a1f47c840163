/*
 * Forwards any click on the view it is attached to as onAvatarClick on the stored listener.
 */
package com.landanex.dating.chat.views.profile

import android.view.View

internal class AvatarClickListener(
    private val listener: IWHomeMenuUserInfoView.UserInfoListener
) : View.OnClickListener {

    override fun onClick(view: View) {
        listener.onAvatarClick()
    }
}
