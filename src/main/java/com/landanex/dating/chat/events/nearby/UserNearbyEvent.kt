/*
 * Wraps a single nearby-user model, with no position attached.
 */
package com.landanex.dating.chat.events.nearby

import com.landanex.dating.chat.models.profile.IWUserNearby

class UserNearbyEvent(val userNearby: IWUserNearby)
