/*
 * Wraps a visitors list; data-class equality delegates to that list's own equals.
 */
package com.landanex.dating.chat.events.stats

import com.landanex.dating.chat.models.likes.IWVisitorsList

data class IWVisitorsListEvent(val data: IWVisitorsList)
