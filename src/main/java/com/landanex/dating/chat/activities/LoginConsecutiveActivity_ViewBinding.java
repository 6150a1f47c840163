/*
 * Assigns the required consecutive-login ListView from the root view to LoginConsecutiveActivity's
 * field. The lookup throws if the id is missing or not a ListView.
 */
package com.landanex.dating.chat.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class LoginConsecutiveActivity_ViewBinding implements Unbinder {
    public LoginConsecutiveActivity_ViewBinding(LoginConsecutiveActivity target, View source) {
        target.consecutiveLoginLv = (ListView) Utils.findRequiredViewAsType(source, R.id.consecutive_login_lv, "field 'consecutiveLoginLv'", ListView.class);
    }

    @Override
    public void unbind() {
    }
}
