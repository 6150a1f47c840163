/*
 * Runs a paged photo search for a date and returns the path of a chosen, saved photo to the
 * caller. onUrlSelected starts a search from page 1, and each PhotoSearchResultEvent appends its
 * results to the search fragment and updates the page and provider. Choosing a photo downloads its
 * fhd URL. Once onPhotoLoaded reports the bitmap, the photo is saved and cropped, a FileNameEvent
 * opens the edit fragment, and a FileRequestEvent finishes the screen with the file name.
 */
package com.landanex.dating.chat.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.landanex.dating.chat.R
import com.landanex.dating.chat.adapters.items.datemanager.SearchPhotosInterface
import com.landanex.dating.chat.events.datemanager.PhotoSearchResultEvent
import com.landanex.dating.chat.events.files.FileNameEvent
import com.landanex.dating.chat.events.files.FileRequestEvent
import com.landanex.dating.chat.fragments.datemanager.DatePhotoSearchFragment
import com.landanex.dating.chat.fragments.datemanager.DateSearchPhotoImageEditFragment
import com.landanex.dating.chat.models.IWError
import com.landanex.dating.chat.models.datemanager.IWDatePhotoSearchModel
import com.landanex.dating.chat.app.requests.BaseApiJob
import com.landanex.dating.chat.requests.datemanager.DatePhotoSearchRequest
import com.landanex.dating.chat.requests.datemanager.ImageCropRequest
import com.landanex.dating.chat.requests.images.BitmapSaveTask
import com.landanex.dating.chat.requests.photos.PhotoDownloadTask
import kotlinx.android.synthetic.main.activity_empty_frame.*

class DatesSearchPhotosActivity : BaseActivity(), SearchPhotosInterface, BaseApiJob.JobErrorCallback {

    private lateinit var datesSearchPhotosFragment: DatePhotoSearchFragment

    // Holds the current query and page. onUrlSelected resets the page to 1, onSearchReset advances
    // it, and each non-empty result overwrites it with the page the server reports.
    private var searchTerm = ""
    private var currentPage = 1
    // Taken from the last non-empty result and exposed through getProvider; it is null until such
    // a result arrives.
    private var provider: IWDatePhotoSearchModel.DatePhotoProvider? = null
    // Cleared at the start of every search and on error, so appendResults receives only the latest
    // page's results.
    private val results = arrayListOf<IWDatePhotoSearchModel.DatePhotoResult>()

    // Remembered on selection so the later FileNameEvent can open it; a FileNameEvent that arrives
    // with nothing selected is ignored.
    private var selectedPhoto: IWDatePhotoSearchModel.DatePhotoResult? = null

    companion object Keys {
        const val RESULT_FILEPATH_KEY : String = "RESULT_FILEPATH"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty_frame)
        initFragment()
    }

    private fun searchPhotos() {
        results.clear()
        runJob(DatePhotoSearchRequest(baseContext, searchTerm, currentPage, this))
    }

    private fun initFragment() {
        datesSearchPhotosFragment = DatePhotoSearchFragment.newInstance()
        addFragment(R.id.fragment_container, datesSearchPhotosFragment)
    }

    private fun returnResult(filePath: String?) {
        val intent = Intent()
        intent.putExtra(RESULT_FILEPATH_KEY, filePath)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getProvider(): IWDatePhotoSearchModel.DatePhotoProvider? {
        return provider
    }

    @Suppress("unused")
    fun onEvent(event: PhotoSearchResultEvent) {
        // An empty page shows the no-results state and leaves the page number and provider
        // unchanged.
        if (event.result.results.isEmpty()) {
            datesSearchPhotosFragment.showNoResults()

        } else {
            results.addAll(event.result.results)
            // Compares the page number held before this response; for example, page 1 of 3 gives
            // true and page 3 of 3 gives false.
            val hasMorePages = currentPage != event.result.totalPages
            datesSearchPhotosFragment.appendResults(results, hasMorePages)
            provider = event.result.provider
            currentPage = event.result.currentPage

        }
    }

    override fun onError(e: IWError?) {
        datesSearchPhotosFragment.showNoResults()
        results.clear()
        // A null error, or a null or blank message, falls back to the generic error string.
        val errorMessage = if (e?.messageByErrorCode.isNullOrBlank()) {
            resources.getString(R.string.ls_set_notification_question_error)
        } else {
            e?.messageByErrorCode
        }
        showErrorSnackbar(errorMessage, fragment_container)
    }

    override fun onLoadMorePhotos() {
        finish()
    }

    override fun onSearchReset() {
        currentPage++
        searchPhotos()
    }

    @Suppress("unused")
    fun onEvent(event: FileRequestEvent) {
        returnResult(event.fileName)
    }

    @Suppress("unused")
    fun onEvent(event: FileNameEvent) {
        selectedPhoto?.let {
            openPhotoDetail(it, event.fileName)
        }
    }

    override fun onPhotoSelected(photo: IWDatePhotoSearchModel.DatePhotoResult) {
        selectedPhoto = photo
        runJob(PhotoDownloadTask(photo.urls.fhd, this))
    }

    override fun onPhotoLoaded(id: String, bitmap: Bitmap?) {
        // The bitmap is saved as dm_image_cropped_<id>JPEG, so id abc gives
        // dm_image_cropped_abcJPEG; the crop request for the same id is queued right after.
        runJob(BitmapSaveTask("dm_image_cropped_${id}JPEG", bitmap, this))
        runJob(ImageCropRequest(this, id))
    }

    private fun openPhotoDetail(result: IWDatePhotoSearchModel.DatePhotoResult, fileName: String) {
        openFragment(DateSearchPhotoImageEditFragment.newInstance(result, provider, fileName))
    }

    override fun onUrlSelected(term: String) {
        datesSearchPhotosFragment.notifyAdapterChanged()
        searchTerm = term
        currentPage = 1 // reset
        searchPhotos()
    }
}
