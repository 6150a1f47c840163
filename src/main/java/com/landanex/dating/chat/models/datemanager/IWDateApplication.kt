/*
 * Gson-mapped application to an event, like IWCandidate but with Int IDs and no embedded user
 * record.
 */
package com.landanex.dating.chat.models.datemanager

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IWDateApplication(
    @SerializedName("id")
    val id: Int,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("event_id")
    val eventId: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("is_winner")
    val isWinner: Int
): Serializable {

    /**
     * Returns true only when isWinner equals 1.
     */
    fun isWinnerFlag(): Boolean {
        return isWinner == IS_THE_WINNER_OF_DATE
    }
}
