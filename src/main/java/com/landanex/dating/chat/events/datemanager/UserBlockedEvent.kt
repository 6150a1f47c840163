package com.landanex.dating.chat.events.datemanager

import com.landanex.dating.chat.models.UsersEntity

/**
 * A user's avatar or name was tapped in the date manager; the receiver opens the profile, or only
 * tells that the user is blocked.
 */
class UserBlockedEvent(val user: UsersEntity)
