package com.landanex.dating.chat.events.datemanager

import com.landanex.dating.chat.models.datemanager.IWDateCandidates

/**
 * One page of candidates for a date.
 */
class CandidatesLoadedEvent(val result: IWDateCandidates)
