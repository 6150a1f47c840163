/*
 * Computes per-item offsets that give a grid equal gaps of spacing on both outer edges and between
 * columns. Every row also gets bottom spacing, and the first row gets top spacing as well.
 */
package com.landanex.dating.chat.views.common.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.utils.AppUtils

/**
 * Evenly spaces the items of a grid; when [includeEdge] is set the first item gets no offsets.
 */
class ItemSpacingDecoration(
    private val includeEdge: Boolean = false,
    private val spanCount: Int,
    private val spacing: Int = AppUtils.getDimenPixelOffset(R.dimen.ptr_recycler_view_default_grid_layout_manager_spacing)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        if (position == 0 && includeEdge) {
            return
        }

        // With includeEdge, the first item is skipped and the rest are indexed from 0. For
        // example, spanCount 3 and spacing 30 give left/right offsets of 30/10, 20/20 and 10/30
        // for columns 0 to 2, so each gap between neighbors adds up to 30.
        val framePosition = if (includeEdge) position - 1 else position
        val column = framePosition % spanCount

        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount

        // Only the first row gets top spacing; later rows rely on the bottom spacing of the row
        // above.
        if (framePosition < spanCount) {
            outRect.top = spacing
        }

        outRect.bottom = spacing
    }
}
