/*
 * Starts user searches by building a job and enqueuing it through BaseViewModel.sendJob.
 * searchNearby uses a CommunityLocationTask with coordinates, and searchByCondition uses a
 * SearchUserCommunityJob with a condition object. Both pass the page parameters, a tag and an
 * optional error callback into the job, and neither returns a result.
 */
package com.landanex.dating.chat.viewmodel.search

import android.app.Application
import androidx.lifecycle.ViewModelProviders
import com.landanex.dating.chat.activities.BaseActivity
import com.landanex.dating.chat.app.requests.BaseApiJob
import com.landanex.dating.chat.r.community.CommunityLocationTask
import com.landanex.dating.chat.requests.search.SearchUserCommunityJob
import com.landanex.dating.chat.models.search.IWSearchUserCondition
import com.landanex.dating.chat.paging.PageListParams
import com.landanex.dating.chat.viewmodel.BaseViewModel

class SearchViewModel(application: Application) : BaseViewModel(application) {
    /**
     * lat, lng and the first flag are handed to the task unchanged.
     */
    fun searchNearby(pageListParams: PageListParams, lat: Double, lng: Double, tag: String, first: Boolean, errorCallback: BaseApiJob.JobErrorCallback?) {
        val searchUserCommunityJob = CommunityLocationTask(getApplication<Application>(),
                lat, lng, pageListParams, tag, first, errorCallback)
        sendJob(searchUserCommunityJob)
    }

    fun searchByCondition(pageListParams: PageListParams, searchUserCondition: IWSearchUserCondition, tag: String, callback: BaseApiJob.JobErrorCallback?) {
        val job = SearchUserCommunityJob(searchUserCondition, pageListParams, getApplication<Application>(), tag, callback)
        sendJob(job)
    }

    companion object {
        @JvmStatic
        fun get(activity: BaseActivity): SearchViewModel {
            return ViewModelProviders.of(activity).get(SearchViewModel::class.java)
        }
    }
}
