package com.landanex.dating.chat.models.datemanager

import com.landanex.dating.chat.models.UsersEntity
import com.landanex.dating.chat.models.UsersEntityEx

import d.m.e.x.c_2

import java.io.Serializable

/**
 * status takes one of the EVENT_* codes below and coverStatus one of the COVER_* codes; both are
 * plain Ints, so nothing rejects other values.
 */
data class IWDateManagerEvent(
    @c_2("id") val id: String,
    @c_2("status") val status: Int,
    @c_2("title") val title: String,
    @c_2("event_time_string") val eventTime: String,
    @c_2("user") var user: UsersEntityEx,
    @c_2("distance") val distance: String,
    @c_2("city") val city: String,
    @c_2("location") val location: String,
    @c_2("lat") val lat: Double,
    @c_2("lon") val long: Double,
    @c_2("description") val desc: String,
    @c_2("cover_image") var coverImage: String?,
    @c_2("cover_status") var coverStatus: Int,
    @c_2("candidates") val candidates: Int,
    @c_2("winner_id") val winnerID: Long?,
    @c_2("winner") val winner: UsersEntity?,
    @c_2("application") val application: IWDateApplication?
): Serializable {
    /**
     * The two code sets overlap in value, so 1 means selected as a status but approved as a cover
     * status.
     */
    companion object {
        const val EVENT_NEW = 0
        const val EVENT_SELECTED = 1
        const val EVENT_CANCELED = 2
        const val EVENT_DELETED = 3
        const val EVENT_FULL = 4

        const val COVER_WAITING = 0
        const val COVER_APPROVED = 1
        const val COVER_REJECTED = 2
    }
}
