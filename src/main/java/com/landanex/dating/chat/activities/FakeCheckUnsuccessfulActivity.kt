/*
 * Shows the failed-check screen with two actions: emailing support, and retrying the photo check.
 */
package com.landanex.dating.chat.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.font.LatoBoldTextView
import com.landanex.dating.chat.utils.AppUtils
import com.landanex.dating.chat.views.button.IWCommonButton

class FakeCheckUnsuccessfulActivity : HomeRedirectActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fake_check_unsuccessful)
        findViewById<LatoBoldTextView>(ViewIds.supportEmailButton).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Sends to the support address held in resources, with two empty string
                        // arguments; if AppUtils calls onFallback, an error message is shown
                        // instead.
                        AppUtils.sendEmail(resources.getString(R.string.ls_set_mail_purchase_address), "", "", object : AppUtils.FallbackCallback {
                            override fun onFallback() {
                                showErrorMessage(getString(R.string.ls_set_notification_no_mail))
                            }

                        }, self)
                    }
                })
        findViewById<IWCommonButton>(ViewIds.tryAgainButton)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Starts a fresh FakeCheckActivity, whose underReview starts out false,
                        // and finishes this screen so the two do not pile up in the back stack.
                        val intent = Intent(self, FakeCheckActivity::class.java)
                        startActivity(intent)
                        finish()
                    }

                })
    }

}
