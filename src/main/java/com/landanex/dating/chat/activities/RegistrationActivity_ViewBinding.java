/*
 * Looks up the pager and toolbar by id in the given view and assigns them to
 * RegistrationActivity's fields. findRequiredViewAsType throws if either view is missing or of
 * another type, and unbind does nothing.
 */
package com.landanex.dating.chat.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.IWViewPager;

public class RegistrationActivity_ViewBinding implements Unbinder {

    public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", IWViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.iw_toolbar, "field 'toolbar'", IWToolbar.class);
    }

    @Override
    public void unbind() {
    }
}
