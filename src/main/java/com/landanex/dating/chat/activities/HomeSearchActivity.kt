/*
 * Hosts a CommunitySearchFragment built from the search condition passed in the launching intent.
 */
package com.landanex.dating.chat.activities

import android.os.Bundle
import com.landanex.dating.chat.R
import com.landanex.dating.chat.fragments.community.CommunitySearchFragment
import com.landanex.dating.chat.models.search.IWSearchUserCondition

class HomeSearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_search)

        // Finishing before the cast matters: if the extra were missing, the non-null cast below
        // would throw.
        if (intent == null || !intent.hasExtra("home_search_condition")) {
            finish()
            return
        }

        val homeSearchCondition: IWSearchUserCondition = intent.getSerializableExtra("home_search_condition") as IWSearchUserCondition
        addFragment(R.id.fl_activity_home_search_container, CommunitySearchFragment.newInstance(homeSearchCondition))
    }
}
