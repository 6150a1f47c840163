package com.landanex.dating.chat.events.datemanager

import com.landanex.dating.chat.models.datemanager.IWCandidate

/**
 * Result of choosing the winner of a date: whether the server accepted it, and the candidate.
 */
class DateWinnerEvent(val isSuccess: Boolean, val winner: IWCandidate)
