/*
 * Callbacks for touches on the top list, user votes and join clicks.
 */
package com.landanex.dating.chat.views.community;

import com.landanex.dating.chat.models.UsersEntity;

public interface CommunityTopListListener {
    void onTouchActiveChanged(boolean active);

    void onUserVoted(UsersEntity user);

    void onJoinClicked();
}
