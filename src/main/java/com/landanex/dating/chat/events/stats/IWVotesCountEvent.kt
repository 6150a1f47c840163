/*
 * Pairs a votes type string with its count, compared by value as a data class.
 */
package com.landanex.dating.chat.events.stats

data class IWVotesCountEvent(
    val votesType: String,
    val votesCount: Int
)
