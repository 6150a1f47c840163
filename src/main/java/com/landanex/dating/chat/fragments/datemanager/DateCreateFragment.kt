/*
 * Runs a form for creating a date. One CreateDateObject collects the photo, time, title,
 * description and place, and updateItems redraws the list rows and turns the toolbar publish
 * button on or off after every change. Input arrives by several routes: EventBus events, received
 * while registered sticky between onStart and onStop; fragment results with request codes 2 and 4;
 * the place picker activity result with code 1; and the time picker callback. Each of these writes
 * into createDate and then calls updateItems. Publishing runs PublishDateJob behind a guard on the
 * uuid list, and a JobErrorEvent gives the form a new uuid.
 */
package com.landanex.dating.chat.fragments.datemanager

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.activities.PlacePickerActivity
import com.landanex.dating.chat.adapters.datemanager.DateManagerUploadViewFactory as DatesCreateRecycleViewAdapter
import com.landanex.dating.chat.adapters.items.BaseItem
import com.landanex.dating.chat.adapters.items.TitleWithHintItem
import com.landanex.dating.chat.adapters.items.TitleWithHintTextItem
import com.landanex.dating.chat.adapters.items.datemanager.CreateFooterItem
import com.landanex.dating.chat.adapters.items.datemanager.UploadPicItem
import com.landanex.dating.chat.app.events.ImageEvent
import com.landanex.dating.chat.app.events.PhotoUploadFailedEvent
import com.landanex.dating.chat.app.events.TitleEvent
import com.landanex.dating.chat.events.datemanager.JobErrorEvent
import com.landanex.dating.chat.events.datemanager.PublishClickedEvent
import com.landanex.dating.chat.events.datemanager.UploadPathEvent
import com.landanex.dating.chat.requests.datemanager.PublishDateJob
import com.landanex.dating.chat.requests.datemanager.UploadPhotoJob
import com.landanex.dating.chat.fragments.BaseFragment2
import com.landanex.dating.chat.location.GoogleGeocodeJob
import com.landanex.dating.chat.models.IWAvatarEntity
import com.landanex.dating.chat.models.IWLocation
import com.landanex.dating.chat.utils.AppUtils
import com.landanex.dating.chat.utils.PermissionHelper
import com.landanex.dating.chat.views.IWToolbar
import com.landanex.dating.chat.views.datemanager.DatesTimePicker
import de.greenrobot.event.EventBus
import java.util.UUID

class DateCreateFragment : BaseFragment2(), DatesTimePicker.DatesTimePickerListener {

    /**
     * The only form state: every handler mutates this one instance, and PublishDateJob is given
     * this same instance.
     */
    private val createDate : CreateDateObject = CreateDateObject()
    private val uploadPhotoTag: String = DateCreateFragment::class.java.simpleName
    /**
     * Grows by one entry per publish attempt and is never cleared, so a uuid that has been
     * published stays blocked for the life of the fragment.
     */
    private val publishedUuids = arrayListOf<String>()

    /**
     * Built on first use from the view's decor frame, so it must not be touched before
     * onViewCreated or after the view is gone, because view!! would throw.
     */
    private val datesTimePicker: DatesTimePicker by lazy {
        DatesTimePicker(baseContext, view!!.findViewById<FrameLayout>(ViewIds.timePickerDecorView), this)
    }

    private val mCreateDateAdapter: DatesCreateRecycleViewAdapter by lazy {
        DatesCreateRecycleViewAdapter(context)
    }

    data class CreateDateObject(
            var imageEntity: IWAvatarEntity.ImageEntity? = null,
            var dateTitle: String? = null,
            var dateCreateTime: String? = null,
            var dateCreateTimeISO8601: String? = null,
            var dateDesc: String? = null,
            var location: String? = null,
            var city: String? = null,
            var lat: Double? = null,
            var lon: Double? = null,
            var coverImagePublicId: String? = null,
            var uuid: String = UUID.randomUUID().toString()
    ) {
        /**
         * A new random value is not in publishedUuids, so publish() will accept the same form
         * again.
         */
        fun resetUuid() {
            uuid = UUID.randomUUID().toString()
        }
    }

    // true once every required field is filled in
    private fun isFormEmpty() = !createDate.dateCreateTime.isNullOrBlank() &&
            !createDate.dateTitle.isNullOrBlank() &&
            !createDate.location.isNullOrBlank() &&
            !createDate.coverImagePublicId.isNullOrBlank()

    /**
     * Returns true when the uuid has not yet been added by publish().
     */
    private fun isNotPublished(uuid: String) = publishedUuids.contains(uuid).not()

    /**
     * Publishing happens at most once per uuid: a second toolbar tap or a PublishClickedEvent with
     * the same uuid does nothing. Only a JobErrorEvent changes the uuid, which allows a retry.
     */
    private fun publish() {
        if (isNotPublished(createDate.uuid)) {

            // These are the same four fields isFormEmpty checks, plus a non-blank uuid. A null
            // time, title, place or cover id, or one that is only whitespace, makes a tap do
            // nothing.
            if (!createDate.dateTitle.isNullOrBlank() &&
                    !createDate.location.isNullOrBlank() &&
                    !createDate.dateCreateTime.isNullOrBlank() &&
                    !createDate.coverImagePublicId.isNullOrBlank() &&
                    !createDate.uuid.isBlank()) {

                // The uuid is recorded before the job starts, so a second tap while the job is
                // still running is already rejected.
                publishedUuids.add(createDate.uuid)
                refreshChat()
                runJob(PublishDateJob(baseContext, this.createDate))

            }
        }
    }

    private fun setupRecyclerView() {
        view!!.findViewById<RecyclerView>(ViewIds.createDateRecycleView).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(ViewIds.createDateRecycleView).adapter = mCreateDateAdapter
        // Fills the rows at once and also sets the publish button state that setupToolbar just
        // forced off.
        updateItems(createDate)
    }

    private fun setupToolbar() {
        val title = getString(R.string.ls_dm_create_title_counter)
        // The remaining count passed to newInstance is formatted into the toolbar subtitle.
        val counter = AppUtils.formatUs(title, arguments?.getInt("REMAINING_KEY") ?: "0")
        view!!.findViewById<IWToolbar>(ViewIds.toolbar)
                .setCloseNavigationIcon()
                .setNavigationClickListener(View.OnClickListener { goBack() })
                .setTitleText(getString(R.string.ls_dm_create_date_title))
                .setSubtitleText(counter)
                .setTwoLineTextStyle()
                .setRightText(getString(R.string.ls_dm_create_publish_cta))
                .setRightTextClickListener(View.OnClickListener { publish() })
                .setBackgroundRes(R.drawable.common_placeholder_4_x_3_blue)
        // Starts disabled. onViewCreated calls setupToolbar before setupRecyclerView so that
        // updateItems can enable the button afterwards; in the reverse order a filled form would
        // be left disabled.
        view!!.findViewById<IWToolbar>(ViewIds.toolbar).rightTextBtn.isEnabled = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 matches the startActivityForResult call in the location branch of the
        // TitleEvent handler.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val place = data.getParcelableExtra<Place>("picked_place")
            val placeTypes = place.types

            // Chooses the label by place type. If the first type is neither ROUTE nor
            // STREET_ADDRESS and there is a name, name N and address A give "N, A". Otherwise the
            // address alone is used, or the name if there is no address. If both are empty,
            // location keeps its old value, but the coordinates below are still overwritten.
            if ((placeTypes != null) && (placeTypes.isNotEmpty()) &&
                    ((placeTypes[0] != Place.Type.ROUTE) && (placeTypes[0] != Place.Type.STREET_ADDRESS)) &&
                    !place.name.isNullOrEmpty()) {
                createDate.location = "${place.name}, ${place.address}"
            } else if (!TextUtils.isEmpty(place.address)) {
                createDate.location = "${place.address}"
            } else if (!TextUtils.isEmpty(place.name)) {
                createDate.location = "${place.name}"
            }
            val latlon = place.latLng
            createDate.lat = latlon.latitude
            createDate.lon = latlon.longitude
            updateItems(createDate)
            // City lookup runs on its own after the rows are redrawn. Because it runs after
            // publish is enabled, it may not be done when the user publishes.
            fetchCity(latlon)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dates_create, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Sticky registration delivers the latest sticky event of each handled type at every
        // start. That is why the photo handlers remove their events, so the same one is not
        // handled again after the next onStart.
        EventBus.getDefault().registerSticky(this)

    }

    override fun onStop() {
        super.onStop()
        // Events posted while the fragment is stopped are not delivered here, except sticky ones,
        // which arrive on the next onStart.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
    }

    fun onEventMainThread(event: TitleEvent) {
        // Routing is by exact string equality with the row titles that updateItems builds from the
        // same string resources. A title that matches none of them is ignored.
        when (event.title) {
            getString(R.string.ls_dm_create_date_time_title) -> datesTimePicker.confirm()
            getString(R.string.ls_dm_create_title_title) -> startFragmentForResult(
                    DateCreateTitleFragment.newInstance(createDate.dateTitle),
                    2)
            getString(R.string.ls_dm_create_description_title) -> startFragmentForResult(
                    DateCreateDescriptionFragment.newInstance(createDate.dateDesc),
                    4)
            getString(R.string.ls_dm_create_location_title) -> {

                PermissionHelper.requestPermissions(object: PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        startActivityForResult(Intent(baseContext, PlacePickerActivity::class.java), 1)
                    }

                    // A refusal leaves the location unchanged.
                    override fun reject() {}

                },this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION )

            }
        }
    }

    private fun fetchCity(latLng: LatLng) {
        // The provider string is only a label. Only latitude and longitude are read from this
        // Location.
        val location = Location("get city of date")
        location.latitude = latLng.latitude
        location.longitude = latLng.longitude

        runJob(GoogleGeocodeJob(location, false, baseContext, object : GoogleGeocodeJob.LocationCallback {

            // On failure the city keeps its previous value, which may come from an earlier place
            // pick.
            override fun onFailure() {
            }

            override fun onSuccess(location: IWLocation) {
                // Only the city field is set. The rows do not show the city, so no updateItems
                // call follows.
                createDate.city = location.city ?: ""
            }

        }))

    }


    override fun onFragmentResult(requestCode: Int, resultCode: Int, bundle: Bundle?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2 -> {
                    // A missing bundle stores an empty string, which isNullOrBlank treats like
                    // null, so the form stays incomplete.
                    createDate.dateTitle = bundle?.getString("DATE_CREATE_TITLE") ?: ""
                    updateItems(createDate)
                }

                4 -> {
                    // The description is not a required field, so an empty value never disables
                    // publishing.
                    createDate.dateDesc = bundle?.getString("DATE_CREATE_DESCRIPTION") ?: ""
                    updateItems(createDate)
                }
            }
        }
    }

    /**
     * Callback from DatesTimePicker after confirm(). The display string fills the row and the
     * publish check, and the ISO 8601 string is stored next to it.
     */
    override fun onTimeSelected(datesTimeStr: String, strISO8601: String) {
        createDate.dateCreateTime = datesTimeStr
        createDate.dateCreateTimeISO8601 = strISO8601
        updateItems(createDate)
    }

    fun onEventMainThread(event: UploadPathEvent) {
        // release the handled event from the event bus
        EventBus.getDefault().removeStickyEvent(event)
        refreshChat()
        // The photo result is handled by the ImageEvent and PhotoUploadFailedEvent handlers below,
        // and both of them call hideProgress.
        baseContext.forwardEvent(UploadPhotoJob(activity, event.path, uploadPhotoTag))
    }

    private fun updateItems(createDate: CreateDateObject) {
        // Despite its name, the value is true when all four required fields are present. It drives
        // both the toolbar button and the footer row.
        val formEmpty = isFormEmpty()

        view!!.findViewById<IWToolbar>(ViewIds.toolbar).rightTextBtn.isEnabled = formEmpty

        // Rebuilds the whole list on each call: photo, time, title, description, location, then
        // the footer, in that fixed order.
        val items = arrayListOf<BaseItem>()
        items.add(UploadPicItem(createDate.imageEntity))
        items.add(TitleWithHintTextItem(getString(R.string.ls_dm_create_date_time_title),
                getString(R.string.ls_dm_create_date_time_placeholder),
                createDate.dateCreateTime))
        items.add(TitleWithHintTextItem(getString(R.string.ls_dm_create_title_title),
                getString(R.string.ls_dm_create_title_placeholder),
                createDate.dateTitle,
                250L))
        items.add(TitleWithHintTextItem(getString(R.string.ls_dm_create_description_title),
                getString(R.string.ls_dm_create_description_placeholder),
                createDate.dateDesc,
                250L))
        items.add(TitleWithHintItem(getString(R.string.ls_dm_create_location_title),
                getString(R.string.ls_dm_create_location_placeholder),
                createDate.location))

        items.add(CreateFooterItem(formEmpty))

        mCreateDateAdapter.setItems(items)
    }

    companion object {
        /**
         * The remaining count is stored under REMAINING_KEY and read back only in setupToolbar.
         */
        fun newInstance(remaining: Int): DateCreateFragment {
            val args = Bundle()
            val fragment = DateCreateFragment()
            args.putInt("REMAINING_KEY", remaining)
            fragment.arguments = args
            return fragment
        }
    }

    fun onEventMainThread(event: ImageEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        hideProgress()
        createDate.imageEntity = event.image
        // Stores the image's public id, which is the cover field that publishing requires.
        createDate.coverImagePublicId = event.image.public_id
        updateItems(createDate)
    }

    fun onEventMainThread(event: PhotoUploadFailedEvent) {
        // Removing the sticky event stops the same failure message from showing again on the next
        // onStart.
        EventBus.getDefault().removeStickyEvent(event)
        hideProgress()
        sendMessage(event.message)
    }

    fun onEventMainThread(event: PublishClickedEvent) {
        // Goes through the same uuid guard as the toolbar button, so both triggers together
        // publish at most once.
        publish()
    }

    fun onEventMainThread(event: JobErrorEvent) {
        sendMessage(event.error.messageByErrorCode)
        // Keeps all form fields, so after this error the user can publish again without entering
        // anything anew.
        createDate.resetUuid()
    }
}
