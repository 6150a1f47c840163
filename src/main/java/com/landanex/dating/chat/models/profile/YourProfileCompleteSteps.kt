/*
 * Pairs a completion flag with its description text, compared by value.
 */
package com.landanex.dating.chat.models.profile

data class YourProfileCompleteSteps(
    val isCompleted: Boolean,
    val desc: String
)
