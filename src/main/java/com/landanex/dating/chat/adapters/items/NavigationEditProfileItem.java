/*
 * Navigation item that passes its name, title and target unchanged to the parent and only switches
 * to the edit-profile navigation view type.
 */
package com.landanex.dating.chat.adapters.items;

public class NavigationEditProfileItem extends NavigationItem {
    public NavigationEditProfileItem(String namItem, String navTitle, String navTarget) {
        super(namItem, navTitle, navTarget);
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.NAVIGATION_EDIT_PROFILE_STYLE;
    }
}
