/*
 * Shows the passed-check screen; its button and the back key are its only exits, and both go
 * through goToHome, which opens Home and finishes this screen.
 */
package com.landanex.dating.chat.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.t.fakecheck.FakeCheckManager
import com.landanex.dating.chat.views.button.IWCommonButton

class FakeCheckSuccessActivity : HomeRedirectActivity() {

    private fun goToHome() {
        // Both exits, the button and onBackPressed, clear the stored status before Home opens.
        FakeCheckManager.clearStatus()

        val intent = Intent(self, HomeActivity::class.java)
        // Activities above an existing Home in the task are cleared, so Home is not stacked again
        // on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("FAKE_CHECK_SUCCESS", true)
        startActivity(intent)
        finish()
    }

    /**
     * There is no super call, so the back key never simply pops this screen.
     */
    override fun onBackPressed() {
        goToHome()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fake_check_success)
        findViewById<IWCommonButton>(ViewIds.fakeCheckSuccessButton)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        goToHome()
                    }

                })
    }

}
