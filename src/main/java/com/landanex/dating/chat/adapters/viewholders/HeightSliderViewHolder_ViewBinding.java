/*
 * Stores the height RangeBar (R.id.height_seek_bar) and the cover view into
 * HeightSliderViewHolder. If either id is missing, findRequiredView fails.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.rangebar.RangeBar;
import com.landanex.dating.chat.R;

public class HeightSliderViewHolder_ViewBinding implements Unbinder {
    public HeightSliderViewHolder_ViewBinding(HeightSliderViewHolder target, View source) {
        target.rangeBar = Utils.findRequiredViewAsType(source, R.id.height_seek_bar, "field 'rangeBar'", RangeBar.class);
        target.coverView = Utils.findRequiredView(source, R.id.cover_view, "field 'coverView'");
    }

    /**
     * No cleanup is done.
     */
    public void unbind() {
    }
}
