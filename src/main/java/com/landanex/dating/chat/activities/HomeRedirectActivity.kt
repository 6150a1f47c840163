/*
 * Back navigation opens HomeActivity with FLAG_ACTIVITY_CLEAR_TOP and a CLOSE_ACTIVITY extra, then
 * finishes this activity instead of returning to the previous screen.
 */
package com.landanex.dating.chat.activities

import android.content.Intent

open class HomeRedirectActivity : BaseActivity() {

    override fun onBackPressed() {
        val homeRedirectIntent = Intent(self, HomeActivity::class.java)
        // clear the activities above the home activity
        homeRedirectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        homeRedirectIntent.putExtra("CLOSE_ACTIVITY", true)
        startActivity(homeRedirectIntent)
        finish()
    }
}
