/*
 * Holds one date event as read from JSON by Gson, together with its creator, place, cover image,
 * candidate count, optional winner and the viewer's optional application. The Serializable marker
 * lets the whole object be written out, but only if UsersEntityEx, UsersEntity and
 * IWDateApplication are serializable too. The codes in the companion object are plain Ints, and
 * nothing ties them to status or coverStatus.
 */
package com.landanex.dating.chat.models.datemanager

import com.landanex.dating.chat.models.UsersEntity
import com.landanex.dating.chat.models.UsersEntityEx

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class IWDateManagerEvent(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: Int,
    @SerializedName("title") val title: String,
    @SerializedName("event_time_string") val eventTime: String,
    @SerializedName("user") var user: UsersEntityEx,
    @SerializedName("distance") val distance: String,
    @SerializedName("city") val city: String,
    @SerializedName("location") val location: String,
    @SerializedName("lat") val lat: Double,
    @SerializedName("lon") val long: Double,
    @SerializedName("description") val desc: String,
    @SerializedName("cover_image") var coverImage: String?,
    @SerializedName("cover_status") var coverStatus: Int,
    @SerializedName("candidates") val candidates: Int,
    @SerializedName("winner_id") val winnerID: Long?,
    @SerializedName("winner") val winner: UsersEntity?,
    @SerializedName("application") val application: IWDateApplication?
): Serializable {
    /**
     * The event codes run from 0 to 4 and the cover codes from 0 to 2, and the two sets share
     * values.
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
