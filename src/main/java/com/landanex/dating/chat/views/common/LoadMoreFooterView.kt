/*
 * A load-more footer that inflates a layout holding a progress bar inside a frame, and switches
 * that frame between gone and visible.
 */
package com.landanex.dating.chat.views.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.landanex.dating.chat.LoadMoreFooter
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds

class LoadMoreFooterView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoadMoreFooter {

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_load_more_footview, this, true)
    }

    /**
     * Only the frame is hidden; the progress bar's own visibility is left as it is.
     */
    fun hide() {
        findViewById<FrameLayout>(ViewIds.load_more_progress_bar_layout).visibility = View.GONE
    }

    /**
     * The bar is also set visible, so it shows even if its own visibility was changed.
     */
    fun show() {
        findViewById<FrameLayout>(ViewIds.load_more_progress_bar_layout).visibility = View.VISIBLE
        findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.VISIBLE
    }
}
