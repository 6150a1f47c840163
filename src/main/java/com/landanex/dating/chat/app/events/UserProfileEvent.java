/*
 * Carries a user profile plus an open-mode value from the profile detail job; getScreen returns
 * that mode.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.models.IWUserProfile;
import com.landanex.dating.chat.app.requests.UserProfileDetailJob.OpenMode;

public final class UserProfileEvent {
    private final IWUserProfile user;
    private final OpenMode screen;

    public UserProfileEvent(IWUserProfile user, OpenMode screen) {

        this.user = user;
        this.screen = screen;
    }

    public OpenMode getScreen() {
        return screen;
    }

    public IWUserProfile getUser() {
        return user;
    }
}
