/*
 * Callbacks a profile page sends to its parent: page selection, paging lock and user updates.
 */
package com.landanex.dating.chat.fragments.profile;

public interface ProfileGalleryCallbacks {
    void onPageSelected(int currentPosition);

    void setPagingEnabled(boolean b);

    void onUserUpdated(long userId);
}
