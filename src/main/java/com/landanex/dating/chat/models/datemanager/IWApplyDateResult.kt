/*
 * Gson-mapped reply carrying an integer success code and a remaining count.
 */
package com.landanex.dating.chat.models.datemanager

import com.google.gson.annotations.SerializedName

data class IWApplyDateResult(
    @SerializedName("success")
    val success: Int,
    @SerializedName("remaining")
    val remaining: Int
)
