/*
 * Runs the photo check screen: the upload button asks for camera and storage permission, opens a
 * front or rear camera capture, and on a good result runs a job with the saved photo path and this
 * screen's tag. Bus events carrying that tag either report a failed upload or switch to the
 * under-review panel. Status events and the status stored in FakeCheckManager choose between the
 * upload button, the review panel, the success screen and the failure screen.
 */
package com.landanex.dating.chat.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.dialog.AccessDialog
import com.landanex.dating.chat.app.events.AvatarNameEvent
import com.landanex.dating.chat.events.FakeCheckSucceededEvent
import com.landanex.dating.chat.events.FakeCheckFailedEvent
import com.landanex.dating.chat.events.FakeCheckStatusEvent
import com.landanex.dating.chat.app.events.PhotoUploadFailedEvent
import com.landanex.dating.chat.t.fakecheck.FakeCheckManager
import com.landanex.dating.chat.models.IWMyProfile
import com.landanex.dating.chat.app.requests.AccountLoadJob
import com.landanex.dating.chat.request.callback.SuccessCallback
import com.landanex.dating.chat.requests.photo.MessageDialogEvent
import com.landanex.dating.chat.utils.AppUtils
import com.landanex.dating.chat.utils.PermissionHelper
import com.landanex.dating.chat.utils.photo.PhotoHelper
import com.landanex.dating.chat.views.button.IWCommonButton
import de.greenrobot.event.EventBus

class FakeCheckActivity : HomeRedirectActivity() {
    /**
     * Set when the permission request is rejected; the next onResume shows the camera access
     * dialog once and then clears it.
     */
    private var permissionRequested: Boolean = false
    /**
     * Becomes true only through status 20022 or a matching AvatarNameEvent; while it is false,
     * navigateToUnsuccessful returns without leaving the screen.
     */
    private var underReview = false
    /**
     * Captured when the camera opens so that onActivityResult can pass it to showError; it stays
     * empty if no capture intent was available, and showError then does nothing.
     */
    private var photoPath: String = ""
    private val photoHelper: PhotoHelper = PhotoHelper()
    /**
     * Compared with the tag or name carried by PhotoUploadFailedEvent and AvatarNameEvent, so only
     * events sent for this screen are handled.
     */
    private val tag = FakeCheckActivity::class.java.simpleName

    private fun navigateToUnsuccessful() {
        if (!underReview) return
        val intent = Intent(self, FakeCheckUnsuccessfulActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun showUnderReview() {
        findViewById<IWCommonButton>(ViewIds.uploadPhotoButton).setVisibility(View.GONE)
        findViewById<LinearLayout>(ViewIds.underReviewLayout).setVisibility(View.VISIBLE)
    }

    private fun showError(photoPath: String) {
        if (TextUtils.isEmpty(photoPath)) return
        showProgress()
        runJob(MessageDialogEvent(photoPath, tag, self))
    }

    /**
     * The event's contents are not read; the stored status is read again, and any status other
     * than the three listed leaves the screen unchanged.
     */
    override fun onEvent(event: FakeCheckStatusEvent) {
        // 1: accepted, 20022: under review, 20023: rejected
        when (FakeCheckManager.getStatus()) {
            1 -> {
                isSplashScreen()
            }
            20022 -> {
                underReview = true
                showUnderReview()
            }
            20023 -> {
                navigateToUnsuccessful()
            }
        }
    }

    private fun isSplashScreen() {
        val intent = Intent(self, FakeCheckSuccessActivity::class.java)
        startActivity(intent)
        finish()
    }

    fun updateStatus(status: Int) {
        // Example: 20021 or 20023 shows the upload button; 20022 shows the review panel and sets
        // underReview; any other value, including 1, shows the review panel but leaves underReview
        // false.
        when (status) {
            20021, 20023 -> {
                findViewById<LinearLayout>(ViewIds.underReviewLayout).setVisibility(View.GONE)
                findViewById<IWCommonButton>(ViewIds.uploadPhotoButton).setVisibility(View.VISIBLE)
            }
            20022 -> {
                underReview = true
                showUnderReview()

            }
            else -> {
                showUnderReview()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 6701 is the request code passed to startActivityForResult in onGranted; results that are
        // not RESULT_OK are ignored.
        if (requestCode == 6701) {
            if (resultCode == Activity.RESULT_OK) {
                showError(photoPath)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fake_check)
        val view = findViewById<IWCommonButton>(ViewIds.uploadPhotoButton)
        setupUploadClick(view)
    }

    private fun setupUploadClick(view: View) {
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PermissionHelper.requestPermissions(
                        object : PermissionHelper.PermissionCallback {
                            override fun onGranted() {
                                var intent = if (AppUtils.hasFrontCamera()) photoHelper.frontCameraIntent else {
                                    photoHelper.cameraIntent
                                }
                                // Without a capture intent nothing launches, and photoPath keeps
                                // its earlier value.
                                if (intent == null) return
                                photoPath = photoHelper.photoPath
                                startActivityForResult(intent, 6701)
                            }

                            override fun reject() {
                                permissionRequested = true
                            }
                        }, self, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        })

    }

    override fun onResume() {
        super.onResume()

        if (permissionRequested) {
            showAccessDialog(AccessDialog.PermissionType.ACCESS_CAMERA)
            permissionRequested = false
        }

        // Runs on every resume; a successful account load marks the check as succeeded and opens
        // the success screen, while updateStatus sets the panels from the stored status.
        runJob(AccountLoadJob(object : SuccessCallback<IWMyProfile> {
            override fun onSuccess(profile: IWMyProfile?) {
                FakeCheckManager.setSuccess()
                isSplashScreen()

            }
        }, self));
        updateStatus(FakeCheckManager.getStatus())

    }

    fun onEventMainThread(event: FakeCheckSucceededEvent) {
        isSplashScreen()
    }

    fun onEventMainThread(event: FakeCheckFailedEvent) {
        navigateToUnsuccessful()
    }

    fun onEventMainThread(event: PhotoUploadFailedEvent) {
        if (event.tag == tag) {
            // Removing the sticky event stops it from being delivered again; the account is then
            // reloaded with a callback that does nothing.
            EventBus.getDefault().removeStickyEvent(event)
            showErrorMessage(event.message)
            dismissProgressDialog()
            runJob(AccountLoadJob(object : SuccessCallback<IWMyProfile> {
                override fun onSuccess(profile: IWMyProfile?) {
                }

            }, self))
        }
    }

    fun onEventMainThread(event: AvatarNameEvent) {
        if (event.name == tag) {
            EventBus.getDefault().removeStickyEvent(event)
            showUnderReview()
            dismissProgressDialog()
            // Marking the check in progress and setting underReview means a later rejection status
            // or FakeCheckFailedEvent leads to the failure screen.
            FakeCheckManager.setInProgress()
            underReview = true
        }
    }

}
