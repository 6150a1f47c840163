/*
 * Gson-mapped candidate for an event, pairing its embedded user record with an integer winner flag
 * that isWinnerFlag turns into a Boolean.
 */
package com.landanex.dating.chat.models.datemanager

import com.google.gson.annotations.SerializedName
import com.landanex.dating.chat.models.UsersEntityEx
import java.io.Serializable

data class IWCandidate(
    @SerializedName("id")
    val id: Long,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("event_id")
    val eventId: Int,
    @SerializedName("user")
    val user: UsersEntityEx,
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("is_winner")
    val isWinner: Int
): Serializable {

    /**
     * Strict match on 1: values such as 0 or 2 give false.
     */
    fun isWinnerFlag(): Boolean {
        return isWinner == IS_THE_WINNER_OF_DATE
    }
}
