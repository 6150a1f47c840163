/*
 * Shows a profile summary in the home menu: avatar, nickname, profile completion, premium flag and
 * city. The layout is inflated into this view at construction. bindProfile is the main entry and
 * fans one IWMyProfile out to the avatar, completion, premium and location binders. bindAvatar,
 * bindLocation and setPremiumFlagVisible can also be called alone to refresh one part. Clicks do
 * nothing until setUserInfoListener routes each tappable area to a UserInfoListener callback. All
 * view access goes through getCachedView, which keeps found views in viewCache.
 */
package com.landanex.dating.chat.views.profile

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.github.siyamed.shapeimageview.CircularImageView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl
import com.landanex.dating.chat.app.imageloader.ImageLoader
import com.landanex.dating.chat.font.LatoRegularTextView
import com.landanex.dating.chat.font.LoraBoldTextView
import com.landanex.dating.chat.font.LoraRegularTextView
import com.landanex.dating.chat.models.BaseAccount
import com.landanex.dating.chat.models.IWAvatarEntity
import com.landanex.dating.chat.models.IWMyProfile
import com.landanex.dating.chat.utils.AppUtils
import com.landanex.dating.chat.views.button.IWCommonButton

class IWHomeMenuUserInfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Callbacks for the tappable areas, assigned by setUserInfoListener; onProfileClick is reached
     * from two different areas.
     */
    interface UserInfoListener {
        fun onCompletionClick()
        fun onLocationClick()
        fun onProfileClick()
        fun onAvatarClick()
    }

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // getCachedView can find them from the start.
        inflater.inflate(R.layout.layout_home_menu_user_info, this, true)
    }

    private fun isPremiumProfile(myProfile: IWMyProfile?): Boolean {
        // Without an account the profile counts as not premium, whatever isPremiumMember holds.
        return if (myProfile?.account == null) false else myProfile.isPremiumMember
    }

    fun bindProfile(myProfile: IWMyProfile?) {
        // A null profile, or one without an account, changes nothing, so the views keep whatever
        // the last bind left.
        if (myProfile?.account == null) return

        val baseAccountEntity = myProfile.account
        // The avatar here comes from the account's avatarPublicId, not from an IWAvatarEntity as
        // in bindAvatar.
        bindAvatarFromAccount(baseAccountEntity!!)
        bindCompletion(myProfile.account!!)

        setPremiumFlagVisible(isPremiumProfile(myProfile))
        bindLocation(myProfile)
    }

    fun bindLocation(myProfile: IWMyProfile) {
        val account: BaseAccount? = myProfile.account
        if (account != null) {
            // A null or empty city falls back to the unknown-city text. Either way the text is
            // underlined; the flag is added with OR, so repeated calls leave it set once.
            val cityName = account.current_city
            if (cityName == null || cityName.isEmpty()) {
                (getCachedView(ViewIds.tvHomeMenuUserInfoLocation) as LatoRegularTextView).text = context.getString(R.string.ls_profile_city_unknown)
            } else {
                (getCachedView(ViewIds.tvHomeMenuUserInfoLocation) as LatoRegularTextView).text = cityName
            }

            (getCachedView(ViewIds.tvHomeMenuUserInfoLocation) as LatoRegularTextView).paintFlags = ((getCachedView(ViewIds.tvHomeMenuUserInfoLocation) as LatoRegularTextView).paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * loading spinner.
     */
    fun setLoadingVisibility(visibility: Int) {
        (getCachedView(ViewIds.loadingProgressBar) as ProgressBar).visibility = visibility
    }

    /**
     * Each call replaces the earlier click listeners. The edit button and the whole info layout
     * both go to onProfileClick; the completion, avatar and location areas each go to their own
     * callback.
     */
    fun setUserInfoListener(listener: UserInfoListener) {
        (getCachedView(ViewIds.editProfileBtn) as IWCommonButton).setOnClickListener(EditProfileClickListener(listener))
        (getCachedView(ViewIds.homeMenuUserInfoLayout) as RelativeLayout).setOnClickListener(ProfileClickListener(listener))
        (getCachedView(ViewIds.homeMenuProfileCompletionPercentageLayout) as RelativeLayout).setOnClickListener(CompletionClickListener(listener))
        (getCachedView(ViewIds.rlHomeMenuAvatarLayout) as RelativeLayout).setOnClickListener(AvatarClickListener(listener))
        (getCachedView(ViewIds.llHomeMenuUserInfoLocation) as LinearLayout).setOnClickListener(LocationClickListener(listener))
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden flag takes up no space in the layout.
     */
    fun setPremiumFlagVisible(visible: Boolean) {
        (getCachedView(ViewIds.premiumMemberFlagIcon) as ImageView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun bindCompletion(myAccount: IWMyProfile.AccountEntity) {
        (getCachedView(ViewIds.homeMenuUserNameTv) as LoraRegularTextView).text = myAccount.nickname
        // Only a value that converts to exactly 100 gets banner_green for both the text and the
        // bar. Anything else, such as 99 or a value above 100, gets orange_light. For example, 80
        // shows the formatted 80 in orange with the bar at 80.
        val completion = myAccount.profile_completion_percentage.toInt()
        if (completion == 100) {
            (getCachedView(ViewIds.homeMenuProfileCompletionPercentageTv) as LoraBoldTextView).setTextColor(context.resources.getColor(R.color.banner_green))
            (getCachedView(ViewIds.profileCompletePercentageProgressBar) as RoundCornerProgressBar).setProgressColor(context.resources.getColor(R.color.banner_green))
        } else {
            (getCachedView(ViewIds.homeMenuProfileCompletionPercentageTv) as LoraBoldTextView).setTextColor(context.resources.getColor(R.color.orange_light))
            (getCachedView(ViewIds.profileCompletePercentageProgressBar) as RoundCornerProgressBar).setProgressColor(context.resources.getColor(R.color.orange_light))
        }
        (getCachedView(ViewIds.homeMenuProfileCompletionPercentageTv) as LoraBoldTextView).text = AppUtils.formatUs(context.getString(R.string.ls_menu_integers_percentage_only), completion)
        (getCachedView(ViewIds.profileCompletePercentageProgressBar) as RoundCornerProgressBar).progress = completion.toFloat()
    }

    fun bindAvatar(avatarEntity: IWAvatarEntity?) {
        // The take-photo icon shows and the image clears when the entity is null, has no image,
        // has an empty public_id or is not marked as an avatar. Otherwise the icon hides and the
        // 1:1 image URL loads into the circular view.
        if (avatarEntity == null || avatarEntity.image == null || TextUtils.isEmpty(avatarEntity.image!!.public_id) || !avatarEntity.isAvatar) {//empty view
            (getCachedView(ViewIds.ivHomeMenuTakeAvatarPhoto) as ImageView).visibility = View.VISIBLE
            clearAvatar()
        } else {
            (getCachedView(ViewIds.ivHomeMenuTakeAvatarPhoto) as ImageView).visibility = View.GONE
            ImageLoader.loadUrl(CloudinaryImageUrl.getInstance().getUrl(avatarEntity.image!!.public_id, CloudinaryImageUrl.ImageRatio.RATIO_1_1), (getCachedView(ViewIds.homeMenuUserAvatarIv) as CircularImageView))
        }
    }

    fun clearAvatar() {
        (getCachedView(ViewIds.homeMenuUserAvatarIv) as CircularImageView).setImageBitmap(null)
    }

    private fun bindAvatarFromAccount(account: IWMyProfile.AccountEntity) {
        val avatarId = account.avatarPublicId
        // Same show-or-hide rule as bindAvatar, but it depends only on whether avatarPublicId is
        // empty.
        if (!TextUtils.isEmpty(avatarId)) {
            (getCachedView(ViewIds.ivHomeMenuTakeAvatarPhoto) as ImageView).visibility = View.GONE
            ImageLoader.loadUrl(CloudinaryImageUrl.getInstance().getUrl(avatarId, CloudinaryImageUrl.ImageRatio.RATIO_1_1), (getCachedView(ViewIds.homeMenuUserAvatarIv) as CircularImageView))
        } else {
            (getCachedView(ViewIds.ivHomeMenuTakeAvatarPhoto) as ImageView).visibility = View.VISIBLE
            clearAvatar()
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
