/*
 * On click, reports the bound user to an optional OnUserChangeListener; with no listener, the
 * click does nothing.
 */
package com.landanex.dating.chat.views.profile

import android.view.View

import com.landanex.dating.chat.fragments.likes.OnUserChangeListener
import com.landanex.dating.chat.models.UsersEntity

internal class UserEntityClickListener(
    private val listener: OnUserChangeListener?,
    private val usersEntity: UsersEntity,
    private val skipFaceDetection: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        // skipFaceDetection carries the largePhoto flag that IWUserInfoView.bind received.
        listener?.onUserChanged(usersEntity, skipFaceDetection)
    }
}
