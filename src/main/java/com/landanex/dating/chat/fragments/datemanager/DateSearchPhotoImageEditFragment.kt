/*
 * Lets the user crop a picked search photo to a 16:9 frame, credit its photographer and provider,
 * and return the crop to the host. newInstance stores the photo, an optional provider and the
 * local file path in the arguments, and onAttach binds the host as SearchPhotosInterface before
 * any toolbar click can happen. onViewCreated sets up the toolbar, loads the file into the
 * CropImageView asynchronously, and shows or hides the credit views depending on which argument
 * keys exist. Done sends the photo id with the cropped bitmap through onPhotoLoaded, while the
 * close icon calls onLoadMorePhotos instead.
 */
package com.landanex.dating.chat.fragments.datemanager

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.activities.SettingsLegalShowHtmlActivity
import com.landanex.dating.chat.adapters.items.datemanager.SearchPhotosInterface
import com.landanex.dating.chat.app.imageloader.ImageLoader
import com.landanex.dating.chat.fragments.BaseFragment2
import com.landanex.dating.chat.font.LatoBoldTextView
import com.landanex.dating.chat.font.LatoRegularTextView
import com.landanex.dating.chat.models.datemanager.IWDatePhotoSearchModel
import com.landanex.dating.chat.views.IWToolbar
import com.theartofdev.edmodo.cropper.CropImageView
import app.debug.log.Logger
import java.io.File

class DateSearchPhotoImageEditFragment : BaseFragment2() {

    /**
     * Set in onAttach from the host context; both toolbar actions call through it.
     */
    private lateinit var dateSearchPhotoInterface: SearchPhotosInterface

    companion object {
        fun newInstance(
            photo: IWDatePhotoSearchModel.DatePhotoResult,
            provider: IWDatePhotoSearchModel.DatePhotoProvider?,
            filePath: String
        ): DateSearchPhotoImageEditFragment {

            val f = DateSearchPhotoImageEditFragment()
            val b = Bundle()

            // Provider is optional; leaving the key out makes onViewCreated hide the provider
            // label and name.
            if (provider != null) {
                b.putSerializable("PROVIDER_DATA", provider)
            }

            b.putSerializable("PHOTO_DATA", photo)
            b.putString("FILEPATH_KEY", filePath)

            f.arguments = b
            return f
        }
    }

    /**
     * Reads the photo id back from the arguments and takes the currently cropped region of the
     * CropImageView, so it relies on the view existing and on the image from ImageLoader having
     * arrived.
     */
    private fun submitCroppedPhoto() {
        val photoData: IWDatePhotoSearchModel.DatePhotoResult = arguments!!.getSerializable("PHOTO_DATA") as IWDatePhotoSearchModel.DatePhotoResult
        val id = photoData.id

        val cropImageView = requireView().findViewById<CropImageView>(ViewIds.cropImageView)
        val croppedBitmap = cropImageView.croppedImage
        dateSearchPhotoInterface.onPhotoLoaded(id, croppedBitmap)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException if the host does not implement SearchPhotosInterface,
        // so a wrong host fails at attach time rather than on the first click.
        dateSearchPhotoInterface = (context as SearchPhotosInterface)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        return inflater.inflate(R.layout.date_search_photo_edit_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<IWToolbar>(ViewIds.iwToolbar)
            .setCloseNavigationIcon()
            .setTitleText(getString(R.string.ls_dm_create_crop_title))
            .setBackgroundRes(R.drawable.common_placeholder_4_x_3_blue)
            .setRightText(getString(R.string.ls_generic_done_capital))
            .setRightTextClickListener(View.OnClickListener {
                submitCroppedPhoto()
            })
            .setNavigationClickListener(View.OnClickListener {
                dateSearchPhotoInterface.onLoadMorePhotos()
            })

        // Fixes the crop frame to 16:9, so the bitmap handed back keeps that shape.
        requireView().findViewById<CropImageView>(ViewIds.cropImageView).setAspectRatio(16, 9)


        val filePathKey = arguments!!.getString("FILEPATH_KEY")

            // Loading is asynchronous, so the crop area stays empty until onLoaded sets the
            // bitmap; a failure is only logged.
            ImageLoader.loadFileFromFragment(File(filePathKey),this,object : ImageLoader.LoadCallback {
                override fun onLoaded(resource: Bitmap) {
                    requireView()
                        .findViewById<CropImageView>(ViewIds.cropImageView)
                        .setImageBitmap(resource)
                }
                override fun onError() {
                    Logger.error("DateSearchPhotoImageEditFragment load image fail!")
                }
            })

          // newInstance always writes PHOTO_DATA, so the else branch that hides the whole credit
          // block only runs for fragments given their arguments some other way.
          if (arguments!!.containsKey("PHOTO_DATA")) {
              val photoData: IWDatePhotoSearchModel.DatePhotoResult = arguments!!.getSerializable("PHOTO_DATA") as IWDatePhotoSearchModel.DatePhotoResult
              val photographerName: TextView =
                  requireView().findViewById<LatoBoldTextView>(ViewIds.photographer_name)

              photographerName.text = photoData.user.name

              // Tapping the photographer's name opens SettingsLegalShowHtmlActivity with the
              // user's link as PAGE_KEY_URL.
              requireView().findViewById<LatoBoldTextView>(ViewIds.photographer_name).setOnClickListener {
                  val legalShowHtmlIntent =
                      Intent(activity, SettingsLegalShowHtmlActivity::class.java)
                  legalShowHtmlIntent.putExtra("htmlId", 8)
                  legalShowHtmlIntent.putExtra("PAGE_KEY_URL",  photoData.user.link)
                  startActivity(legalShowHtmlIntent)
              }

              if (arguments!!.containsKey("PROVIDER_DATA")) {
                  val providerData: IWDatePhotoSearchModel.DatePhotoProvider = arguments!!.getSerializable("PROVIDER_DATA") as IWDatePhotoSearchModel.DatePhotoProvider
                  val photoProvider: TextView =
                      requireView().findViewById<LatoBoldTextView>(ViewIds.provider)

                  photoProvider.text = providerData.name

                  // Same pattern as the photographer link, but with the provider's link.
                  requireView().findViewById<LatoBoldTextView>(ViewIds.provider).setOnClickListener {
                      val legalShowHtmlIntent =
                          Intent(activity, SettingsLegalShowHtmlActivity::class.java)
                      legalShowHtmlIntent.putExtra("htmlId", 8)
                      legalShowHtmlIntent.putExtra("PAGE_KEY_URL",  providerData.link)
                      startActivity(legalShowHtmlIntent)
                  }
              } else {
                  // Without a provider, both the prefix label and the provider name are hidden, so
                  // no empty credit text remains.
                  val photoSource: TextView =
                      requireView().findViewById<LatoRegularTextView>(ViewIds.provider_prefix)
                  photoSource.visibility = View.GONE

                  val provider: TextView =
                      requireView().findViewById<LatoBoldTextView>(ViewIds.provider)
                  provider.visibility = View.GONE
              }
        } else {
            val photoCredit: LinearLayout = requireView().findViewById<LinearLayout>(ViewIds.photo_credit)
            photoCredit.visibility = View.GONE
        }
    }
}
