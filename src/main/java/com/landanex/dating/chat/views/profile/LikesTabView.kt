/*
 * Builds a pill-shaped tab from an inflated layout that shows a text label in either a selected or
 * an unselected style. The constructor inflates the layout into this frame and then applies the
 * starting text and selection. Callers later switch the style with updateSelection and change the
 * label with setText.
 */
package com.landanex.dating.chat.views.profile

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.font.LatoBoldTextView

class LikesTabView(
    context: Context,
    text: String,
    isSelected: Boolean = false,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating must come first, because setText and updateSelection find their child views by
        // id, and those children exist only once the layout is attached to this frame.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_fragment_likes_tab_view_votes, this, true)
        setText(text)
        updateSelection(isSelected)
    }

    /**
     * Both branches set the background and the text colour, so switching back and forth fully
     * restores either style.
     */
    fun updateSelection(selection: Boolean) {
        if (selection) {
            findViewById<LinearLayout>(ViewIds.tabViewRoot)
                .setBackgroundResource(R.drawable.shape_solid_05becc_radius_90)
            findViewById<LatoBoldTextView>(ViewIds.tabText)
                .setTextColor(Color.parseColor("#05becc"))
        } else {
            findViewById<LinearLayout>(ViewIds.tabViewRoot)
                .setBackgroundResource(R.drawable.shape_solid_transparent_stroke_d6ccce_radius_90)
            findViewById<LatoBoldTextView>(ViewIds.tabText)
                .setTextColor(Color.parseColor("#998189"))
        }
    }

    fun setText(text: String) {
        findViewById<LatoBoldTextView>(ViewIds.tabText).setText(text)
    }
}
