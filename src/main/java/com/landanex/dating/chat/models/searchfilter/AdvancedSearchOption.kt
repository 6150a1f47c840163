/*
 * Selectable search option holding display text and a reassignable category id, serializable along
 * with its selection flag.
 */
package com.landanex.dating.chat.models.searchfilter

import java.io.Serializable

data class AdvancedSearchOption(
	val text: String,
	var categoryId: String
) : Serializable {
	/**
	 * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and a
	 * copy starts unselected.
	 */
	var isSelected: Boolean = false
}
