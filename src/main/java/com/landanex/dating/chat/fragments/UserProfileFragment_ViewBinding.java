/*
 * Looks up the photo and the not-approved icon by id and assigns them to the fragment's fields; it
 * throws, naming the field, when either id is missing. unbind clears nothing.
 */
package com.landanex.dating.chat.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class UserProfileFragment_ViewBinding implements Unbinder
{
    public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source)
    {
        target.userProfilePhoto = Utils.findRequiredViewAsType(source, R.id.user_profile_photo, "field 'userProfilePhoto'", ImageView.class);
        target.notApprovalIcon = Utils.findRequiredViewAsType(source, R.id.not_approval_icon, "field 'notApprovalIcon'", ImageView.class);
    }

    @Override
    public void unbind()
    {
    }
}
