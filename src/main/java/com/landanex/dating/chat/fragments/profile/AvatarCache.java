/*
 * Stores and returns lists of avatar entities keyed by a long id.
 */
package com.landanex.dating.chat.fragments.profile;

import com.landanex.dating.chat.models.IWAvatarEntity;

import java.util.List;

public interface AvatarCache {

    List<IWAvatarEntity> getAvatars(long id);

    void putAvatars(long id, List<IWAvatarEntity> avatarEntities);

}
