package com.landanex.dating.chat.t.runonce

import android.content.Context
import com.landanex.dating.chat.utils.AppUtils
import com.landanex.dating.chat.utils.SharedPrefs

/*
 * Runs an action once for the current build number, if that build number is greater than versionCode.
 * */
object RunOnceHelper {
    @JvmStatic
    fun runOnce(
        versionCode: Int,
        runOnceFunction: RunOnceAction,
         context: Context) {
        val build = AppUtils.getBuildNumber()
        // The key includes the build number, so each newer build gets its own flag and runs the
        // action once.
        val key = "RUN_ONCE_WHEN_GREATER_THAN_KEY$build"
        val imageCollectionHasRun = SharedPrefs.getBoolean2(context, key, false)
        if (build > versionCode && !imageCollectionHasRun) {
            // The flag is saved before the action runs, so an action that throws is not retried in
            // this build.
            SharedPrefs.put(context, key, true)
            runOnceFunction.run()
        }
    }

    interface RunOnceAction {
        fun run()
    }
}
