/*
 * Header for a date's detail screen that shows the creator's avatar, age, nickname, location text,
 * formatted time and title. Each private setter writes one inflated child view. The avatar setter
 * also makes a tap on the avatar post UserBlockedEvent with that user on the default EventBus.
 */
package com.landanex.dating.chat.views.datemanager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.landanex.dating.chat.R
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl
import com.landanex.dating.chat.events.datemanager.UserBlockedEvent
import com.landanex.dating.chat.app.imageloader.ImageLoader
import com.landanex.dating.chat.models.UsersEntity
import com.landanex.dating.chat.utils.DateFormatter
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.dates_detail_header_view.view.*

class DatesDetailHeaderView
@JvmOverloads internal constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.dates_detail_header_view, this, true)
    }

    private fun setAgeText(age: Int) {
        userAgeText.text = age.toString()
    }

    private fun setAvatarImage(user: UsersEntity?) {
        // A null user leaves both the image and any earlier click listener in place.
        if (user == null) return
        // The click listener is set before the avatar check, so a user without an avatar still
        // posts UserBlockedEvent.
        userAvatarImage.setOnClickListener(AvatarClickListener(user))
        if (user.avatar == null) {
            ImageLoader.loadResource(R.drawable.avatar_no_pic_chat, userAvatarImage)
            return
        }
        // When an avatar is present, its public_id is turned into a square 1:1 Cloudinary URL.
        val url: String? = user.avatar.image.public_id
        ImageLoader.loadUrl(
            CloudinaryImageUrl.getInstance().getUrl(
                url,
                CloudinaryImageUrl.ImageRatio.RATIO_1_1,
            ),
            userAvatarImage
        )
    }

    private fun setCityText(countryCity: String) {
        datesDistanceText.text = countryCity
    }

    private fun setNickNameText(nickname: String) {
        // A trailing comma is appended so the age can follow it, e.g. "nick" shows as "nick,".
        nickNameText.text = "$nickname,"
    }

    private fun setTimeText(isoDate: String) {
        // DateFormatter turns the ISO string into display text and also receives the view's
        // context.
        datesTimeText.text = DateFormatter.formatEventTime(isoDate, context)
    }

    private fun setTitleText(title: String) {
        titleText.text = title
    }

    // Holds the user captured when the avatar was bound, so a later bind replaces the listener
    // rather than changing it.
    private class AvatarClickListener(
        private val user: UsersEntity

    ) : OnClickListener {

        override fun onClick(view: View) {
            EventBus.getDefault().post(UserBlockedEvent(user))
        }
    }
}
