/*
 * Starts a QuizPersonalityUsersJob for a personality and page parameters by enqueuing it through
 * the shared job manager, passing the optional error callback into the job. Nothing is returned
 * here. The instance is scoped to a fragment rather than to its activity.
 */
package com.landanex.dating.chat.viewmodel.quiz

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.landanex.dating.chat.jobs.quiz.QuizPersonalityUsersJob
import com.landanex.dating.chat.paging.PageListParams
import com.landanex.dating.chat.viewmodel.BaseViewModel
import d.m.g.o_2

class YouViewModel(application: Application) : BaseViewModel(application) {
    fun submitPersonality(personality: String, pageListParams: PageListParams, errorCallback: o_2.a_2?) {
        val job = QuizPersonalityUsersJob(getApplication<Application>(), personality, pageListParams, errorCallback)
        sendJob(job)
    }

    companion object {
        operator fun get(fragment: Fragment): YouViewModel {
            return ViewModelProviders.of(fragment).get(YouViewModel::class.java)
        }
    }
}
