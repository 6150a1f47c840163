/*
 * Pairs a nearby user with an integer position, both fixed at construction.
 */
package com.landanex.dating.chat.events.nearby

import com.landanex.dating.chat.models.profile.IWUserNearby

class IndexedUserNearbyEvent(
    val position: Int,
    val userNearby: IWUserNearby
)
