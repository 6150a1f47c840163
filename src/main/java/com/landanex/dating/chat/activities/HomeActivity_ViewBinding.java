/*
 * Finds the required bottom navigation view in the root view and assigns it to HomeActivity's
 * bottomNavigationBar. A missing or wrongly typed view makes the lookup throw, and unbind does
 * nothing.
 */
package com.landanex.dating.chat.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

public class HomeActivity_ViewBinding implements Unbinder {
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        target.bottomNavigationBar = (BottomNavigation) Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigation.class);
    }

    @Override
    public void unbind() {
    }
}
