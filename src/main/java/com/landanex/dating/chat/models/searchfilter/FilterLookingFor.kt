/*
 * All three fields are mutable constructor properties, so toggling isSelected changes equals and
 * hashCode.
 */
package com.landanex.dating.chat.models.searchfilter

data class FilterLookingFor(
    var name: String,
    var value: Int,
    var isSelected: Boolean
)
