/*
 * Renders one user as a card: avatar, corner overlay, nickname, age, new-user badge, match
 * percentage and a background chosen by list position. The layout is inflated in init, which runs
 * before any secondary constructor body, so the sized constructor can already resize the root.
 * bind fills every part from a UsersEntity. It picks the circular or shaped image views by
 * isCircle and the plain or face-option avatar URL by largePhoto, then installs a click listener
 * that reports the user back. Views are reached through getCachedView, which keeps them in
 * viewCache.
 */
package com.landanex.dating.chat.views.profile

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.siyamed.shapeimageview.RoundedImageView
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl
import com.landanex.dating.chat.app.imageloader.ImageLoader
import com.landanex.dating.chat.fragments.likes.OnUserChangeListener
import com.landanex.dating.chat.font.LatoLightTextView
import com.landanex.dating.chat.font.LoraBoldTextView
import com.landanex.dating.chat.models.UsersEntity
import com.landanex.dating.chat.utils.AppUtils
import com.landanex.dating.chat.views.community.PercentageCircleView

class IWUserInfoView(context: Context,
                     attrs: AttributeSet? = null,
                     defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var viewCache: HashMap<Int, View?>? = null

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_user_info_view, this, true)
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * A zero width or margin keeps what the layout gave. Otherwise the width is set, and
     * setMargins also sets the left, top and bottom margins to zero. The cast requires the root's
     * params to be FrameLayout ones.
     */
    constructor(context: Context, width: Int, rightMargin: Int) : this(context, null, 0) {
        val params = (getCachedView(ViewIds.userInfoRootLayout) as ConstraintLayout).layoutParams as FrameLayout.LayoutParams
        if (width != 0) params.width = width
        if (rightMargin != 0) params.setMargins(0, 0, rightMargin, 0)
        (getCachedView(ViewIds.userInfoRootLayout) as ConstraintLayout).layoutParams = params
    }

    // Cycles through three backgrounds by position.
    private fun setViewBackgroundColor(position: Int) {
        // Only reached for positions above 0, so position 0 keeps the layout's own background. For
        // example, 4 % 3 = 1 picks background2, and 3 wraps back to background1.
        when (position % 3) {
            0 -> (getCachedView(ViewIds.userInfoMainFrame) as FrameLayout).setBackgroundResource(R.drawable.home_menu_item_background1)
            1 -> (getCachedView(ViewIds.userInfoMainFrame) as FrameLayout).setBackgroundResource(R.drawable.home_menu_item_background2)
            2 -> (getCachedView(ViewIds.userInfoMainFrame) as FrameLayout).setBackgroundResource(R.drawable.home_menu_item_background3)
        }
    }

    fun bind(usersEntity: UsersEntity, largePhoto: Boolean, isCircle: Boolean, position: Int, onUserChangeListener: OnUserChangeListener?) {
        val avatarId = usersEntity.avatarPublicId
        if (!TextUtils.isEmpty(avatarId)) {
            // largePhoto picks the plain 1:1 URL; otherwise the face option is requested at the
            // same ratio.
            var avatarUrl = if (largePhoto)
                CloudinaryImageUrl.getInstance().getUrl(avatarId, CloudinaryImageUrl.ImageRatio.RATIO_1_1)
            else
                CloudinaryImageUrl.getInstance().getUrlWithFaceOption(avatarId, CloudinaryImageUrl.ImageRatio.RATIO_1_1, true)
            if (isCircle)
                ImageLoader.loadUrl(
                    avatarUrl,
                    getCachedView(ViewIds.userAvatarRoundImage) as RoundedImageView
                )
            else
                ImageLoader.loadUrl(
                    avatarUrl,
                    getCachedView(ViewIds.userAvatarImage) as PorterShapeImageView
                )
        } else {
            // An empty avatarPublicId falls back to the bundled no-picture drawable, shown in
            // whichever image view isCircle picks.
            if (isCircle)
                ImageLoader.loadResource(
                    R.drawable.avatar_no_pic_chat,
                    getCachedView(ViewIds.userAvatarRoundImage) as RoundedImageView
                )
            else
                ImageLoader.loadResource(
                    R.drawable.avatar_no_pic_chat,
                    getCachedView(ViewIds.userAvatarImage) as PorterShapeImageView
                )
        }

        if (isCircle)
            // The corner overlay always goes into imageCorner, with a round or square drawable to
            // match the avatar shape.
            ImageLoader.loadResource(R.drawable.user_corner, getCachedView(ViewIds.imageCorner) as ImageView)
        else
            ImageLoader.loadResource(R.drawable.user_square_corner, getCachedView(ViewIds.imageCorner) as ImageView)

        bindUserDetails(usersEntity)

        if (position > 0) setViewBackgroundColor(position)

        // Each bind replaces the previous click listener, so a click reports the user from the
        // latest bind. largePhoto is passed on as skipFaceDetection.
        this.setOnClickListener(UserEntityClickListener(onUserChangeListener, usersEntity, largePhoto))
    }

    private fun bindUserDetails(user: UsersEntity) {
        (getCachedView(ViewIds.userNameText) as LoraBoldTextView).text = user.nickname
        (getCachedView(ViewIds.userAgeText) as LatoLightTextView).text = user.age.toString()
        (getCachedView(ViewIds.newUserIcon) as ImageView).visibility = if (user.isNewUser) View.VISIBLE else View.GONE

        // A negative raw match hides the whole match block. Otherwise the circle and the text show
        // quiz_matched_percentage; for example, 75 becomes "75%" through the %d%% format.
        if (user.match_percentage_raw >= 0) {
            (getCachedView(ViewIds.rlUserInfoMatchPercentLayout) as RelativeLayout).visibility = View.VISIBLE
            (getCachedView(ViewIds.tvUserInfoMatchPercent) as LoraBoldTextView).visibility = View.VISIBLE
            (getCachedView(ViewIds.pcvUserInfoMatchPercent) as PercentageCircleView).setProgress(user.quiz_matched_percentage)
            (getCachedView(ViewIds.tvUserInfoMatchPercent) as LoraBoldTextView).text = AppUtils.formatUs("%d%%", user.quiz_matched_percentage)
        } else {
            (getCachedView(ViewIds.rlUserInfoMatchPercentLayout) as RelativeLayout).visibility = View.GONE
        }
    }

    // Looks a view up by id once and keeps it for later calls.
    fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![resId]
        // Misses are stored as null and looked up again on the next call.
        if (cachedView == null) {
            cachedView = findViewById(resId)
            viewCache!![resId] = cachedView
        }
        return cachedView
    }
}
