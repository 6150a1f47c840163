/*
 * Lets the user crop a photo loaded from the file path passed in the launching intent, then
 * returns the path of the saved crop. Done hands the cropped bitmap to a BitmapSaveTask, and the
 * resulting FileRequestEvent carries the saved name back through returnFilePath. Closing returns
 * RESULT_OK with no path extra.
 */
package com.landanex.dating.chat.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.landanex.dating.chat.R
import com.landanex.dating.chat.events.files.FileRequestEvent
import com.landanex.dating.chat.app.imageloader.ImageLoader
import com.landanex.dating.chat.requests.images.BitmapSaveTask
import d.s.a.f_2
import kotlinx.android.synthetic.main.activity_crop_image.*
import java.io.File

class CropImageActivity : BaseActivity() {

    companion object Launcher {
        const val CROP_IMAGE_FILE_PATH = "CROP_IMAGE_FILE_PATH"

        /**
         * Builds the launching intent; the path is required, because onCreate builds a File from
         * it.
         */
        fun newIntent(context: Context, filePath: String) : Intent {

            val intent = Intent(context, CropImageActivity::class.java)
            intent.putExtra(CROP_IMAGE_FILE_PATH, filePath)
            return intent
        }
    }

    private fun saveCroppedImage() {
        // Nothing happens until the view has a cropped bitmap to save.
        if (cropImageView.croppedImage == null) {
            return
        }
        // The name is the current time in milliseconds followed by JPEG with no dot; for example,
        // time 123 gives 123JPEG.
        val fileName = "${System.currentTimeMillis()}JPEG"
        runJob(BitmapSaveTask(fileName, cropImageView.croppedImage, this))
    }

    private fun returnFilePath(filePath: String? = "") {
        val intent = Intent()
        // An empty or null path adds no extra, yet the result is still RESULT_OK, so callers must
        // check whether the extra is present.
        if (!TextUtils.isEmpty(filePath)) {
            intent.putExtra(CROP_IMAGE_FILE_PATH, filePath)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_image)

        iwToolbar
            .setCloseNavigationIcon()
            .setTitleText(getString(R.string.ls_dm_create_crop_title))
            .setBackgroundRes(R.drawable.common_placeholder_4_x_3_blue)
            .setRightText(getString(R.string.ls_generic_done_capital))
            .setRightTextClickListener(View.OnClickListener { saveCroppedImage() })
            .setNavigationClickListener(View.OnClickListener { returnFilePath() })

        cropImageView.a(16, 9)
        val photoPath = intent.getStringExtra(CROP_IMAGE_FILE_PATH)
        ImageLoader.loadFileFromActivity(File(photoPath), getActivity1(), object: ImageLoader.LoadCallback {
            override fun onLoaded(resource: Bitmap) {
                cropImageView.setImageBitmap(resource)
            }

            override fun onError() {
                f_2.b("CropImageActivity load image fail!")
            }
        })
    }

    @Suppress("unused")
    fun onEvent(event: FileRequestEvent) {
        returnFilePath(event.fileName)
    }
}
