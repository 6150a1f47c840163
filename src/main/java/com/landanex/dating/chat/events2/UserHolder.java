/*
 * Holds a user either directly or as an integer key, chosen by the constructor; -1 in userKey
 * marks the direct form.
 */
package com.landanex.dating.chat.events2;

import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.utils.JsonUtils;

public class UserHolder {
    private final int userKey;
    private final UsersEntity user;

    public UserHolder(int userKey) {
        this.userKey = userKey;
        this.user = null;
    }

    /**
     * For a key, this looks up the chat user on every call and parses its JSON string into a new
     * UsersEntity; it returns null if no row matches.
     */
    public UsersEntity getUser() {
        if (userKey != -1) {
            IWChatUser chatUser = IWChatUserDaoWrapper.getInstance().findByUserId(userKey);
            if (chatUser != null) {
                return JsonUtils.fromJson(chatUser.getJsonString(), UsersEntity.class);
            }
            return null;
        }
        return user;
    }

    public UserHolder(UsersEntity user) {
        this.user = user;
        userKey = -1;
    }
}
