/*
 * Gson model that groups the visitors, votes and crushes lists, each read from the JSON key of the
 * same name and declared non-null in Kotlin.
 */
package com.landanex.dating.chat.models

import com.landanex.dating.chat.models.likes.IWCrushesList
import com.landanex.dating.chat.models.likes.IWVisitorsList
import com.landanex.dating.chat.models.likes.IWVotesList
import com.google.gson.annotations.SerializedName

data class IWMyProfileWithMoreInformation(
    @SerializedName("visitors")
    val visitors: IWVisitorsList,
    @SerializedName("votes")
    val votes: IWVotesList,
    @SerializedName("crushes")
    val crushes: IWCrushesList
)
