/*
 * A compound row that shows one date candidate's nickname, age and avatar, with select and cancel
 * buttons. init inflates the layout into the view itself. setCandidate then binds the data and
 * wires both buttons to winnerInterface. Select reports the bound candidate and cancel reports
 * cancel().
 */
package com.landanex.dating.chat.dialog.candidate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.github.siyamed.shapeimageview.DiamondImageRoundCornerView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl
import com.landanex.dating.chat.app.imageloader.ImageLoader
import com.landanex.dating.chat.font.LatoBoldTextView
import com.landanex.dating.chat.font.LatoLightTextView
import com.landanex.dating.chat.font.LoraRegularTextView
import com.landanex.dating.chat.fragments.datemanager.DateCandidateCallback
import com.landanex.dating.chat.models.datemanager.IWCandidate
import com.landanex.dating.chat.utils.AppUtils

class CandidateSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * This must be set before either button is tapped, since the click handlers dereference it
     * with !!.
     */
    var winnerInterface: DateCandidateCallback? = null


    init {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot true, the layout's views become direct children of this LinearLayout.
        inflater.inflate(R.layout.date_dialog_select_candidate, this, true)
    }

    fun setCandidate(candidate: IWCandidate) {
        findViewById<LoraRegularTextView>(ViewIds.username).text = candidate.user.nickname
        findViewById<LatoLightTextView>(ViewIds.userAge).text = candidate.user.age.toString()
        // A null or blank avatar id shows the bundled no-picture drawable; otherwise a square 1:1
        // image URL is built from the id.
        if (!candidate.user.avatarPublicId.isNullOrBlank()) {
            val url = CloudinaryImageUrl.getInstance()
                    .getUrl(candidate.user.avatarPublicId, CloudinaryImageUrl.ImageRatio.RATIO_1_1)
            ImageLoader.loadUrl(url, findViewById<DiamondImageRoundCornerView>(ViewIds.userImage))
        } else {
            AppUtils.loadImageResource(findViewById<DiamondImageRoundCornerView>(ViewIds.userImage), R.drawable.avatar_no_pic_chat)
        }
        // The listener captures this candidate, so calling setCandidate again replaces both
        // listeners with ones bound to the new candidate.
        findViewById<LatoBoldTextView>(ViewIds.selectButton).setOnClickListener {
            winnerInterface!!.onCandidateSelected(candidate)
        }
        findViewById<LatoBoldTextView>(ViewIds.cancelButton).setOnClickListener {
            winnerInterface!!.cancel()
        }
    }


}
