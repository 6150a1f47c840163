/*
 * Stores the fake check state as one integer preference under FAKE_CHECK_STATUS and opens the
 * screen that matches it. The setters write that value, getStatus reads it with -1 when absent,
 * and startFakeCheckFlow maps it to an activity. A value of 1 means success and -1 means none.
 */
package com.landanex.dating.chat.t.fakecheck

import android.app.Activity
import android.content.Intent
import com.landanex.dating.chat.activities.FakeCheckActivity
import com.landanex.dating.chat.activities.FakeCheckSuccessActivity
import com.landanex.dating.chat.activities.FakeCheckUnsuccessfulActivity
import com.landanex.dating.chat.activities.HomeRedirectActivity
import com.landanex.dating.chat.cache.PreferencesHelper

object FakeCheckManager {

    @JvmStatic
    fun setUnsuccessful() {
        setStatus(FAKE_CHECK_UNSUCCESSFUL)
    }


    /**
     * These codes must stay distinct from 1 and -1 so that each when branch in startFakeCheckFlow
     * matches exactly one state.
     */
    internal const val FAKE_CHECK_VERIFICATION_START = 20021
    internal const val FAKE_CHECK_VERIFICATION_IN_PROGRESS = 20022
    internal const val FAKE_CHECK_UNSUCCESSFUL = 20023


    @JvmStatic
    fun setStatus(status: Int) {
        PreferencesHelper.putPreference("FAKE_CHECK_STATUS", status)
    }

    /**
     * -1: not fake check process, 1: complete fake check  more than that : in fake check process
     * */
    @JvmStatic
    fun getStatus(): Int {

        val status =  PreferencesHelper.getIntPreference("FAKE_CHECK_STATUS",-1)
        return status
    }


    @JvmStatic
    fun clearStatus() {
        setStatus(-1)
    }

    @JvmStatic
    fun setInProgress() {
        setStatus(FAKE_CHECK_VERIFICATION_IN_PROGRESS)
    }

    @JvmStatic
    fun startFakeCheckFlow(context: Activity) {

        // HomeRedirectActivity never opens a fake check screen.
        if(context is HomeRedirectActivity) {
            return
        }

        val fakeCheckStatus: Int = getStatus()
        var intent: Intent? = null
        // Only the four known codes pick a screen; -1 or any other value leaves intent null, and
        // nothing starts.
        when(fakeCheckStatus) {
            FAKE_CHECK_VERIFICATION_IN_PROGRESS, FAKE_CHECK_VERIFICATION_START -> {
                intent = Intent(context, FakeCheckActivity::class.java)
            }
            FAKE_CHECK_UNSUCCESSFUL -> {
                    intent = Intent(context, FakeCheckUnsuccessfulActivity::class.java) }
            1 -> { intent = Intent(context, FakeCheckSuccessActivity::class.java) }
        }

        if(intent != null) {
            // If the target already runs in this task, the activities above it are closed.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }

    @JvmStatic
    fun setSuccess() {
        setStatus(1)
    }

    // all these status start fake check process
    @JvmStatic
    fun isFakeCheckStatus(status: Int): Boolean {
        return when(status) {
            // Success (1) is not a check in process, so it returns false, as -1 does.
            FAKE_CHECK_VERIFICATION_START, FAKE_CHECK_VERIFICATION_IN_PROGRESS, FAKE_CHECK_UNSUCCESSFUL -> true
            else -> false
        }
    }
}
