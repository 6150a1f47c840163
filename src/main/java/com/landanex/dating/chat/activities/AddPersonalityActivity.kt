/*
 * Shows the add-personality screen by inflating a layout with a fragment container and placing a
 * new AddPersonalityFragment in it when the screen is created.
 */
package com.landanex.dating.chat.activities

import android.os.Bundle
import com.landanex.dating.chat.R
import com.landanex.dating.chat.fragments.advancedsearch.AddPersonalityFragment

class AddPersonalityActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_personality)
        addFragment(R.id.fragment_container, AddPersonalityFragment.newInstance())
    }

}
