/*
 * Opens the hashtag-or-personality search screen. It reads a user ID and an IWHashTagOrPersonality
 * from the intent extras and hands both to SearchHashTagOrPersonalityFragment. If there are no
 * extras at all, or the HASHTAG_OR_PERSONALITY extra is missing, it throws an
 * IllegalArgumentException.
 */
package com.landanex.dating.chat.activities

import android.os.Bundle
import com.landanex.dating.chat.R
import com.landanex.dating.chat.fragments.SearchHashTagOrPersonalityFragment
import com.landanex.dating.chat.models.IWHashTagOrPersonality

class SearchHashTagOrPersonalityActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty_frame)
        if (intent.extras == null) {
            throw IllegalArgumentException("SearchHashTagOrPersonalityActivity must have intent extras")
        }
        val bundle = intent.extras
                ?: throw IllegalArgumentException("SearchHashTagOrPersonalityActivity must have intent extra USER_ID")
        // getLong returns 0 when USER_ID is absent, so a missing user ID throws nothing; only a
        // null extras bundle does.
        val userId = bundle.getLong("USER_ID")
        val extra = intent.extras
        // A value that is present but of another type fails the cast with a ClassCastException
        // instead of the IllegalArgumentException.
        val hashTagOrPersonality: IWHashTagOrPersonality = (extra?.getSerializable("HASHTAG_OR_PERSONALITY")
                ?: throw IllegalArgumentException("SearchHashTagOrPersonalityActivity must have intent extra HASHTAG_OR_PERSONALITY")) as IWHashTagOrPersonality
        showFragment(R.id.fragment_container, SearchHashTagOrPersonalityFragment.newInstance(userId, hashTagOrPersonality))
    }

    companion object
}
