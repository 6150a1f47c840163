/*
 * Draws one row of a profile-completion checklist inside a RecyclerView. The constructor inflates
 * the row layout and fixes the row's size. bindStep then styles the row for one step: the check
 * icon and text colour depend on whether the step is completed, the text is the step's
 * description, and the left divider line is shown on every row except the last.
 */
package com.landanex.dating.chat.views.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.font.LatoRegularTextView
import com.landanex.dating.chat.models.profile.YourProfileCompleteSteps
import com.landanex.dating.chat.utils.AppUtils

class ProfileChecklistView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        // With attachToRoot set to true, inflate returns the root it was given, so rootView is
        // this view and the params below apply to the row itself.
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_profile_checklist_view, this, true) as ViewGroup
        // Full-width RecyclerView row with a fixed height
        val params: ViewGroup.MarginLayoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Replaces the WRAP_CONTENT height passed above with the dimension resource, in pixels.
        params.height = AppUtils.getDimenPixelOffset(R.dimen.your_profile_checklist_item_height)
        rootView.layoutParams = params
    }

    fun bindStep(completeSteps: YourProfileCompleteSteps, isLast: Boolean) {
        // Both branches set the icon and the colour, and the divider is set both ways below, so a
        // recycled row never keeps the previous step's look.
        if (completeSteps.isCompleted) {
            AppUtils.loadImageResource(
                findViewById(ViewIds.stepStatusIcon), R.drawable.icon_check_active
            )
            findViewById<LatoRegularTextView>(ViewIds.stepDescText).setTextColor(
                context.resources.getColor(R.color.purple_middle)
            )
        } else {
            AppUtils.loadImageResource(
                findViewById(ViewIds.stepStatusIcon), R.drawable.icon_check_inactive
            )
            findViewById<LatoRegularTextView>(ViewIds.stepDescText).setTextColor(
                context.resources.getColor(R.color.text_color_grey_4)
            )
        }
        findViewById<LatoRegularTextView>(ViewIds.stepDescText).text = completeSteps.desc
        if (isLast) {
            findViewById<View>(ViewIds.divideLineLeft).visibility = View.GONE
        } else {
            findViewById<View>(ViewIds.divideLineLeft).visibility = View.VISIBLE
        }
    }
}
