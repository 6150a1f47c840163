/*
 * Declares the callbacks for choosing a date candidate or cancelling.
 */
package com.landanex.dating.chat.fragments.datemanager

import com.landanex.dating.chat.models.datemanager.IWCandidate

interface DateCandidateCallback {
    fun onCandidateSelected(candidate: IWCandidate)
    fun cancel()
}
