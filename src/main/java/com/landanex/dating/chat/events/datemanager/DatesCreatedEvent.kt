package com.landanex.dating.chat.events.datemanager

import com.landanex.dating.chat.models.datemanager.IWCreateDateResult

/**
 * A date was published; the result holds how many dates remain.
 */
class DatesCreatedEvent(val result: IWCreateDateResult)
