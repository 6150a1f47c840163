/*
 * Gson-mapped integer allowances for create and apply, plus ttl and a membership flag read from
 * the has_membership key.
 */
package com.landanex.dating.chat.models.datemanager

import com.google.gson.annotations.SerializedName

data class IWDateManagerCredits(
    @SerializedName("create")
    val create: Int,
    @SerializedName("apply")
    val apply: Int,
    @SerializedName("ttl")
    val ttl: Int,
    @SerializedName("has_membership")
    val hasMembership: Boolean
)
