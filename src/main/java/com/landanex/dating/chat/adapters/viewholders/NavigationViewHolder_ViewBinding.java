/*
 * Stores the row's title, value and icon views (R.id.row_title, row_value, row_symbol) into
 * NavigationViewHolder. The row's click listener is set by the holder's constructor, not here.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class NavigationViewHolder_ViewBinding implements Unbinder {
    public NavigationViewHolder_ViewBinding(NavigationViewHolder target, View source) {
        target.rowTitleTextView = Utils.findRequiredViewAsType(source, R.id.row_title, "field 'rowTitleTextView'", TextView.class);
        target.rowValueTextView = Utils.findRequiredViewAsType(source, R.id.row_value, "field 'rowValueTextView'", TextView.class);
        target.rowImage = Utils.findRequiredViewAsType(source, R.id.row_symbol, "field 'rowImage'", ImageView.class);
    }

    /**
     * No cleanup is done.
     */
    public void unbind() {
    }
}
