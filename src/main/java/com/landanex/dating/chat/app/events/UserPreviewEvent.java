/*
 * Carries a user preview plus a list-source value from the nearby users job, both final and set by
 * the constructor.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.models.IWUserPreview;
import com.landanex.dating.chat.app.requests.NearbyUsersJob.ListSource;

public final class UserPreviewEvent {
    private final IWUserPreview user;
    private final ListSource screen;

    public UserPreviewEvent(IWUserPreview user, ListSource screen) {

        this.user = user;
        this.screen = screen;
    }

    public ListSource getScreen() {
        return screen;
    }

    public IWUserPreview getUser() {
        return user;
    }
}
