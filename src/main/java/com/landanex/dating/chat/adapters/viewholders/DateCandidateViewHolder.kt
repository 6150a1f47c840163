/*
 * Fills a candidate overview row from a SelectedCandidateItem and sends its taps to the default
 * EventBus. bind first works out a deleted state, then shows either the avatar or a placeholder,
 * then uses the item's timestamp to choose which of three action buttons appears. Taps on the
 * image, the name or the placeholder post UserBlockedEvent; button taps post CandidateActionEvent
 * with a numeric code.
 */
package com.landanex.dating.chat.adapters.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.adapters.items.datemanager.SelectedCandidateItem
import com.landanex.dating.chat.events.datemanager.CandidateActionEvent
import com.landanex.dating.chat.events.datemanager.UserBlockedEvent
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl
import com.landanex.dating.chat.app.imageloader.ImageLoader
import com.landanex.dating.chat.views.button.IWCommonButton
import de.greenrobot.event.EventBus

class DateCandidateViewHolder constructor(itemView: View) : BaseViewHolder<SelectedCandidateItem>(itemView) {

    override fun bind(viewConstructor: SelectedCandidateItem, context: Context?) {

        val candidate = viewConstructor.candidate

        val userImage = itemView.findViewById<ImageView>(R.id.userImage)
        val userNoPic = itemView.findViewById<View>(R.id.userNoPic)
        val username = itemView.findViewById<TextView>(R.id.username)
        val userAge = itemView.findViewById<TextView>(R.id.userAge)
        val description = itemView.findViewById<TextView>(R.id.description)
        val deleted = itemView.findViewById<TextView>(R.id.deletedText)
        val deletedMask = itemView.findViewById<View>(R.id.deletedMask)

        // A user counts as deleted when the deleted flag is 1 or the user id is 0; deletion hides
        // the name and age and shows the deleted text and mask.
        val isDeleted = candidate.user.getDeleted() == 1 || candidate.user.getUser_id() == 0L

        username.visibility = if (isDeleted) View.GONE else View.VISIBLE
        userAge.visibility = username.visibility
        deleted.visibility = if (isDeleted) View.VISIBLE else View.GONE
        deletedMask.visibility = deleted.visibility

        // The trailing comma separates the nickname from the age in the next view, so nickname N
        // aged 25 reads "N," then "25".
        username.text = candidate.user.getNickname() + ","
        userAge.text = candidate.user.getAge().toString()
        description.text = candidate.comment

        val hasAvatar = !candidate.user.getAvatarPublicId().isNullOrBlank()
        // A null or blank avatar public id shows the placeholder; otherwise the id becomes a 1:1
        // Cloudinary URL loaded into userImage.
        if (hasAvatar) {
            val url = CloudinaryImageUrl.getInstance().getUrl(candidate.user.getAvatarPublicId(), CloudinaryImageUrl.ImageRatio.RATIO_1_1)
            ImageLoader.loadUrl(url, userImage)
            userImage.visibility = View.VISIBLE
            userNoPic.visibility = View.GONE
        } else {
            userImage.visibility = View.GONE
            userNoPic.visibility = View.VISIBLE
        }

        // Listeners are reset on every bind, so a recycled row posts events for its current
        // candidate; the image and name stay clickable even for deleted users.
        userImage.setOnClickListener { EventBus.getDefault().post(UserBlockedEvent(viewConstructor.candidate.user)) }
        username.setOnClickListener { EventBus.getDefault().post(UserBlockedEvent(viewConstructor.candidate.user)) }
        // This reads the visibility set by the avatar branch above, so it must stay after it; the
        // placeholder is clickable only for a non-deleted user without an avatar.
        if (!isDeleted && userNoPic.visibility == View.VISIBLE) {
            userNoPic.setOnClickListener { EventBus.getDefault().post(UserBlockedEvent(viewConstructor.candidate.user)) }
        } else {
            userNoPic.setOnClickListener(null)
        }

        val selectDateButton = itemView.findViewById<IWCommonButton>(R.id.selectDateButton)
        val viewProfileButton = itemView.findViewById<IWCommonButton>(R.id.viewProfileButton)
        val chatButton = itemView.findViewById<IWCommonButton>(R.id.chatButton)

        // Action codes: 1 = select date, 2 = chat, 3 = view profile
        selectDateButton.setOnClickListener { EventBus.getDefault().post(CandidateActionEvent(viewConstructor.candidate, 1)) }
        chatButton.setOnClickListener { EventBus.getDefault().post(CandidateActionEvent(viewConstructor.candidate, 2)) }
        viewProfileButton.setOnClickListener { EventBus.getDefault().post(CandidateActionEvent(viewConstructor.candidate, 3)) }

        // A timestamp of -1 shows only select date; a larger value shows chat when it equals
        // candidate.userId and view profile otherwise, so 42 with userId 42 shows chat, and -5
        // hides all three.
        viewProfileButton.visibility = if (viewConstructor.timestamp > -1L && viewConstructor.timestamp != candidate.userId) View.VISIBLE else View.GONE
        chatButton.visibility = if (viewConstructor.timestamp > -1L && viewConstructor.timestamp == candidate.userId) View.VISIBLE else View.GONE
        selectDateButton.visibility = if (viewConstructor.timestamp == -1L) View.VISIBLE else View.GONE

        // For deleted users the visible button stays shown but is disabled.
        val actionsEnabled = isDeleted.not()
        viewProfileButton.isEnabled = actionsEnabled
        chatButton.isEnabled = actionsEnabled
        selectDateButton.isEnabled = actionsEnabled
    }

    companion object {
        fun create(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                    .inflate(R.layout.date_candidate_overview_entry, parent, false)
        }
    }
}
