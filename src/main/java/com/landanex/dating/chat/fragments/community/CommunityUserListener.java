/*
 * Callbacks a community row fires when a user is picked, with the row's list position, or acted
 * on.
 */
package com.landanex.dating.chat.fragments.community;

import com.landanex.dating.chat.models.UsersEntity;

public interface CommunityUserListener {

    void onUserSelected(UsersEntity user, int position);

    void onUserAction(UsersEntity user);

}
