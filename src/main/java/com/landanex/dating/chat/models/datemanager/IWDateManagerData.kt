/*
 * Gson-mapped bundle of events and credits, plus a count whose Kotlin name upcoming differs from
 * its key upcoming_total.
 */
package com.landanex.dating.chat.models.datemanager

import com.google.gson.annotations.SerializedName

data class IWDateManagerData(
    @SerializedName("events")
    val events: List<IWDateManagerEvent>,
    @SerializedName("credits")
    val credits: IWDateManagerCredits,
    @SerializedName("upcoming_total")
    val upcoming: Int
)
