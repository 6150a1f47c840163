/*
 * Picker area for a date's cover photo: tapping either the add button or the empty upload area
 * opens an upload-picture dialog, and showCoverImage then displays the chosen image. While the
 * image loads, the upload placeholder is hidden and a progress bar shows. The view fetches a 16:9
 * Cloudinary URL through ImageLoader, and on success it hides the progress bar and reveals the
 * cover.
 */
package com.landanex.dating.chat.views.datemanager

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.landanex.dating.chat.R
import com.landanex.dating.chat.activities.BaseActivity
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl
import com.landanex.dating.chat.dialog.UploadPictureDialog
import com.landanex.dating.chat.app.imageloader.ImageLoader
import com.landanex.dating.chat.models.IWAvatarEntity
import com.landanex.dating.chat.utils.SharedPrefs
import kotlinx.android.synthetic.main.dates_create_upload_pic_view.view.*

class DatesCreateUploadPicView
@JvmOverloads internal constructor(context: Context,
                                   attrs: AttributeSet? = null, defStyle: Int = 0)
    : RelativeLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.dates_create_upload_pic_view, this, true)

        addPicButton.isEnabled = true

        addPicButton.setOnClickListener {
            showPhotoProviderDialog()
        }
        uploadPhotoLayout.setOnClickListener {
            showPhotoProviderDialog()
        }

    }

    private fun showPhotoProviderDialog() {
        //Show multiple picture choices
        val photoChooseDialog = UploadPictureDialog.newInstance(
            SharedPrefs.getBoolean(context, "DATE_PHOTO_PROVIDERS_ARE_ENABLED"))
        // The view's context must be a BaseActivity; any other context makes this cast throw.
        photoChooseDialog.show((context as BaseActivity).supportFragmentManager,
            "UPLOAD_PHOTO_DIALOG_TAG"
        )
    }

    fun showCoverImage(coverImage: IWAvatarEntity.ImageEntity?) {
        // A null image leaves the view unchanged.
        coverImage?.let {image ->
            uploadPhotoLayout.visibility = View.INVISIBLE
            loadingProgressBar.visibility = View.VISIBLE
            val imageUrl : String? = image.public_id
            val url = CloudinaryImageUrl.getInstance().getUrl(
                imageUrl,
                CloudinaryImageUrl.ImageRatio.RATIO_16_9_NO_FACE_DETECTION
            )
            ImageLoader.loadUrlWithCallback(url, datesCreateCoverImage,
                object : ImageLoader.LoadCallback {
                    override fun onLoaded(bmp: Bitmap?) {
                        loadingProgressBar.visibility = View.GONE
                        datesCreateCoverImage.visibility = View.VISIBLE
                    }

                    override fun onError() {
                        uploadPhotoLayout.visibility = View.VISIBLE
                    }
                }
            )

            // The button label changes as soon as loading starts, whatever the outcome of the
            // load.
            addPicButton.setText(R.string.ls_dm_created_reject_pic_cta)
        }
    }
}
