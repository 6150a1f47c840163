/*
 * Carries only a remaining count, read by its plain property name.
 */
package com.landanex.dating.chat.models.datemanager

data class IWCreateDateResult(
    val remaining: Int
)
