/*
 * Gson-mapped wrapper that nests a single event under the event key.
 */
package com.landanex.dating.chat.models.datemanager

import com.google.gson.annotations.SerializedName

data class IWDateManagerDetail(
    @SerializedName("event")
    val event: IWDateManagerEvent
)
