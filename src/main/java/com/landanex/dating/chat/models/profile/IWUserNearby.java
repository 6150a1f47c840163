/*
 * Wraps a nearby user sent under the JSON key `user`.
 */
package com.landanex.dating.chat.models.profile;

import com.google.gson.annotations.SerializedName;
import com.landanex.dating.chat.models.UsersEntity;

/**
 * A user nearby suggested for a chat.
 */
public class IWUserNearby {

    /**
     * Null if the entry had no `user` key.
     */
    @SerializedName("user")
    private UsersEntity user;

    public UsersEntity getUser() {
        return user;
    }
}
