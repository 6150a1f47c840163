/*
 * Forwards any click on its view as onLocationClick to the stored UserInfoListener.
 */
package com.landanex.dating.chat.views.profile

import android.view.View

internal class LocationClickListener(
    private val listener: IWHomeMenuUserInfoView.UserInfoListener
) : View.OnClickListener {

    override fun onClick(view: View) {
        listener.onLocationClick()
    }
}
