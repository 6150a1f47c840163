package com.landanex.dating.chat.fragments.likes;

import com.landanex.dating.chat.models.UsersEntity;

public interface OnUserChangeListener {
    void onUserChanged(UsersEntity users, boolean updatePosition);
}
