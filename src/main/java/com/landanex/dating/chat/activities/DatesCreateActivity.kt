/*
 * Hosts DateCreateFragment for creating dates and passes it the remaining count from the intent.
 * It finishes with RESULT_OK and the new remaining count once a DatesCreatedEvent arrives.
 */
package com.landanex.dating.chat.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.landanex.dating.chat.R
import com.landanex.dating.chat.events.datemanager.DatesCreatedEvent
import com.landanex.dating.chat.fragments.datemanager.DateCreateFragment
import com.landanex.dating.chat.tracking.EventTrackCode

class DatesCreateActivity : BaseActivity() {

    companion object Keys {
        const val REMAINING_DATES_COUNT_KEY = "REMAINING_DATES_COUNT_KEY"
        const val DATE_CREATE_REMAINING_KEY = "DATE_CREATE_REMAINING"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.date_create_activity)

        // The launching intent must carry extras or this line throws; a missing count defaults to
        // 0.
        val remainingDatesCount = intent.extras!!.getInt(REMAINING_DATES_COUNT_KEY, 0)
        addFragment(R.id.fragment_container, DateCreateFragment.newInstance(remainingDatesCount))
    }

    @Suppress("unused")
    fun onEventMainThread(event: DatesCreatedEvent) {
        trackEvent(EventTrackCode.DATE_MANAGER_DATES_CREATED)
        dismissProgress()
        val intent = Intent()
        intent.putExtra(DATE_CREATE_REMAINING_KEY, event.result.remaining)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
