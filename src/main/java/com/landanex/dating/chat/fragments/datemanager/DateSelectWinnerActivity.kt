/*
 * Hosts DateSelectWinnerFragment in the fragment container of the chat layout, building it from
 * intent extras for the title, candidate count, event id and winner id.
 */
package com.landanex.dating.chat.fragments.datemanager

import android.os.Bundle
import com.landanex.dating.chat.R
import com.landanex.dating.chat.activities.BaseActivity

class DateSelectWinnerActivity : BaseActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            replaceFragment(R.id.fragment_container,
                DateSelectWinnerFragment.newInstance(
                    title = intent.extras?.getString("DATE_TITLE") ?: "",
                    candidates = intent.extras?.getInt("DATE_CANDIDATES") ?: 0,
                    eventId = intent.extras?.getInt("DATE_EVENT_ID") ?: -1,
                    winnerId = intent.extras?.getLong("DATE_WINNER") ?: -1L,
                ))
        }

    }
}
