/*
 * Hosts RegistrationPolicyFragment in fragment_container, passing the SIGN_IN_ACCOUNT_TYPE intent
 * extra (3 when the extra is absent), and turns XMPP off for this screen.
 */
package com.landanex.dating.chat.activities

import android.os.Bundle
import com.landanex.dating.chat.R
import com.landanex.dating.chat.fragments.register.RegistrationPolicyFragment

class RegistrationPolicyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration_policy)
        showFragment(R.id.fragment_container, RegistrationPolicyFragment.newInstance(intent.getIntExtra("SIGN_IN_ACCOUNT_TYPE", 3)))
    }

    override fun isXmppEnabled(): Boolean {
        return false
    }
}
