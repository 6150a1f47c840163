/*
 * Completes UserInfoBinder by creating an IWUserInfoView for each visitor row, which matches the
 * cast its bind step makes.
 */
package com.landanex.dating.chat.views.w

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landanex.dating.chat.fragments.likes.OnUserChangeListener
import com.landanex.dating.chat.views.profile.IWUserInfoView

class VisitorsBinder(listener: OnUserChangeListener?) :
    UserInfoBinder(listener) {

    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): View {
        return IWUserInfoView(parent.context)
    }
}
