/*
 * Lets the user pick a picture from the camera, the gallery or, when the creation flag allows it,
 * a dates photo search screen, and reports the chosen file path. Each source is launched with its
 * own request code, and onActivityResult uses that code to route the result. Camera and gallery
 * results go through the crop screen first. Crop and dates-search results end the flow in
 * postUploadResult, which dismisses the dialog and posts a sticky UploadPathEvent. The camera path
 * is stored before launch and carried through the saved-state bundle. Instances must come from
 * newInstance, since onViewCreated reads its argument with !!.
 */
package com.landanex.dating.chat.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import com.landanex.dating.chat.IWApplication
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.activities.BaseActivity
import com.landanex.dating.chat.activities.CropImageActivity
import com.landanex.dating.chat.activities.DatesSearchPhotosActivity
import com.landanex.dating.chat.events.datemanager.UploadPathEvent
import com.landanex.dating.chat.font.LatoRegularTextView
import com.landanex.dating.chat.tracking.EventTrackCode
import com.landanex.dating.chat.utils.PermissionHelper
import com.landanex.dating.chat.utils.photo.PhotoHelper
import d.s.a.f_2
import de.greenrobot.event.EventBus

private const val TAKE_PHOTO_KEY = "TAKE_PHOTO_PATH"
private const val DATE_PHOTO_PROVIDERS_ENABLED_KEY = "DATE_PHOTO_PROVIDERS_ENABLED"
/**
 * Request codes tell onActivityResult which launched screen a result belongs to.
 */
private const val REQUEST_TAKE_PHOTO = 6701
private const val REQUEST_PICTURE = 6702
private const val REQUEST_DATES_PICTURE = 1966
private const val REQUEST_CROP_PICTURE = 6705

class UploadPictureDialog : BaseKeyDialog() {

    // File the camera writes the captured photo to; kept across recreation
    private var takePhotoPath: String? = null
    private val photoHelper by lazy { PhotoHelper() }

    /**
     * Each branch acts only on RESULT_OK, so a cancelled camera, gallery or crop screen leaves the
     * dialog open and posts nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            // A null or empty stored path is ignored, so no crop is started.
            takePhotoPath?.takeIf { it.isNotEmpty() }?.let {
                cropImage(it)
            }
        } else if (requestCode == REQUEST_PICTURE && resultCode == Activity.RESULT_OK) {
            // The returned data Uri is turned into a path with the host activity; a null or empty
            // result skips cropping.
            photoHelper.getRealPath(intent!!.data, activity).takeIf { !it.isNullOrEmpty() }?.let {
                cropImage(it)
            }
        } else if (requestCode == REQUEST_DATES_PICTURE && resultCode == Activity.RESULT_OK) {
            val extras = intent?.extras!!
            // Empty extras post nothing and leave the dialog open.
            if (!extras.isEmpty) {
                f_2.a(extras.getString("RESULT_FILEPATH"))
                postUploadResult(extras.getString("RESULT_FILEPATH"))
            }
        } else if (requestCode == REQUEST_CROP_PICTURE && resultCode == Activity.RESULT_OK) {
            // The containsKey result is a nullable Boolean, which is true only when extras exist
            // and hold the cropped path key.
            val filepath = intent?.extras?.containsKey("CROP_IMAGE_FILE_PATH")
            if (filepath == true) {
                postUploadResult(intent!!.extras!!.getString("CROP_IMAGE_FILE_PATH"))
            }
        }
    }

    /**
     * This is null when the fragment is not attached; the cast accepts null.
     */
    private val hostActivity: BaseActivity?
        get() = activity as BaseActivity?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        // The title bar is removed here because a window feature must be requested before content
        // is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_upload_picture, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when no photo was started, so the restore step keeps any earlier
        // value.
        takePhotoPath?.let { outState.putString(TAKE_PHOTO_KEY, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<LatoRegularTextView>(ViewIds.takeNewPhotoButton).setOnClickListener {
            // Both permission checks must pass; if either returns false, the click is ignored
            // without a prompt.
            if(!PermissionHelper.checkCameraPermission(hostActivity)) {
                return@setOnClickListener
            }

            if(!PermissionHelper.checkPhotoPermission(hostActivity)) {
                return@setOnClickListener
            }
            PermissionHelper.requestPermissions(object: PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    val intent = photoHelper.getCameraIntent()
                    if (intent != null) {
                        // The path is recorded before launch, because the camera result is read
                        // from this field and not from the returned intent.
                        takePhotoPath = photoHelper.getCameraImagePath()
                        startActivityForResult(intent, REQUEST_TAKE_PHOTO)
                        val application = IWApplication.getInstance()
                        // The tracking event is sent only when a camera intent could be built.
                        application.httpClientFactory.trackEvent(EventTrackCode.TAKE_PHOTO_GENERIC)
                    }
                }

                override fun reject() {
                    PermissionHelper.markPermissionRejected(context, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                }

            }, this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

        }
        val container = view.findViewById<LinearLayout>(ViewIds.datesPhotoButtonContainer)
        // This throws if the dialog was created without newInstance, because arguments would be
        // null.
        val datesPhotoEnabled = arguments!!.getBoolean(DATE_PHOTO_PROVIDERS_ENABLED_KEY)
        container.visibility = if (datesPhotoEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // This source needs no permission, and its result skips cropping.
        view.findViewById<LatoRegularTextView>(ViewIds.datesPhotoButton).setOnClickListener {
            val intent = Intent(activity, DatesSearchPhotosActivity::class.java)
            startActivityForResult(intent, REQUEST_DATES_PICTURE)
        }
        // The gallery needs only read-storage permission, not the camera.
        view.findViewById<LatoRegularTextView>(ViewIds.choosePhotoButton).setOnClickListener {
            if(!PermissionHelper.checkPhotoPermission(hostActivity)) {
                return@setOnClickListener
            }
            PermissionHelper.requestPermissions(object: PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    val intent = photoHelper.getGalleryIntent()
                    if (intent != null) {
                        startActivityForResult(intent, REQUEST_PICTURE)
                    }
                }

                override fun reject() {
                    PermissionHelper.markPermissionRejected(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }, this, Manifest.permission.READ_EXTERNAL_STORAGE)

        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The bundle is null on first creation; the field changes only when the key was saved.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(TAKE_PHOTO_KEY)) {
                takePhotoPath = savedInstanceState.getString(TAKE_PHOTO_KEY)
            }
        }
    }

    private fun cropImage(filepath: String) {
        // The path is passed both to newIntent and as an extra under the same key that
        // onActivityResult reads back from the crop result.
        val intent: Intent = CropImageActivity.newIntent(context!!, filepath)
        intent.putExtra("CROP_IMAGE_FILE_PATH", filepath)
        startActivityForResult(intent, REQUEST_CROP_PICTURE)
    }

    private fun postUploadResult(filepath: String?) {
        // Dismissal comes before the empty check, so the dialog closes even without a path; the
        // state-loss variant permits this after the host's state has been saved.
        dismissAllowingStateLoss()
        if(filepath.isNullOrEmpty()) {
            return
        }
        // A sticky post stays held by the bus, so a subscriber that registers after this dialog
        // closes still receives the latest path.
        EventBus.getDefault().postSticky(UploadPathEvent(filepath))
    }

    companion object {
        /**
         * The flag goes into the arguments bundle so it survives recreation and controls whether
         * the dates photo button is shown.
         */
        fun newInstance(datePhotoProvidersEnabled: Boolean): UploadPictureDialog {
            val fragment = UploadPictureDialog()
            val args = Bundle()
            args.putBoolean(DATE_PHOTO_PROVIDERS_ENABLED_KEY, datePhotoProvidersEnabled)
            fragment.arguments = args
            return fragment
        }
    }
}
