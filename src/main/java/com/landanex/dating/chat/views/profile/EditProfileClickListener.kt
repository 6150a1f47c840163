/*
 * Forwards any click on its view as onProfileClick to the stored UserInfoListener.
 */
package com.landanex.dating.chat.views.profile

import android.view.View

internal class EditProfileClickListener(
    private val listener: IWHomeMenuUserInfoView.UserInfoListener
) : View.OnClickListener {

    override fun onClick(view: View) {
        listener.onProfileClick()
    }
}
