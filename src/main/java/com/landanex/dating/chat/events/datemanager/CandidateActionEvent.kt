package com.landanex.dating.chat.events.datemanager

import com.landanex.dating.chat.models.datemanager.IWCandidate

/**
 * A button on a candidate row was tapped: 1 select as date, 2 chat, 3 view profile.
 */
class CandidateActionEvent(val candidate: IWCandidate, val action: Int)
