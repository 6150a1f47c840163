/*
 * Keeps an IWMyProfile that may be null and a generic error text; callers test hasProfile before
 * reading the profile.
 */
package com.landanex.dating.chat.events;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.utils.AppUtils;

/**
 *
 * Holds a profile, if any, and provides
 * the generic error message
 *
 */

public class ProfileErrorHolder {

    private final IWMyProfile profile;

    public ProfileErrorHolder(IWMyProfile profile) {
        this.profile = profile;
    }

    /**
     * Fetches a fixed string resource through AppUtils on each call; the message never depends on
     * the held profile.
     */
    public String getErrorMessage() {
        return AppUtils.getStringById(R.string.ls_generic_notification_general_error_android);
    }

    public IWMyProfile getProfile() {
        return profile;
    }

    /**
     * True only when the constructor got a non-null profile.
     */
    public boolean hasProfile() {
        return profile != null;
    }
}
