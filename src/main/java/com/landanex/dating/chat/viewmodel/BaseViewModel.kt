/*
 * Gives view models one way to hand a ContextJob to the application-wide job manager, which is
 * fetched from the IWApplication instance on every call.
 */
package com.landanex.dating.chat.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.landanex.dating.chat.IWApplication
import com.landanex.dating.chat.app.requests.ContextJob

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    fun sendJob(job: ContextJob) {
        val iwApplication = IWApplication.getInstance()
        iwApplication.jobManagerHolder.enqueueJob(job)
    }
}
