/*
 * Gson-mapped candidate page; totalAll and totalShow come separately from the server, and nothing
 * here ties them to candidates.size.
 */
package com.landanex.dating.chat.models.datemanager

import com.google.gson.annotations.SerializedName

data class IWDateCandidates(
    @SerializedName("candidates")
    val candidates: List<IWCandidate>,
    @SerializedName("total_all")
    val totalAll: Int,
    @SerializedName("total_show")
    val totalShow: Int
)
