/*
 * Stores the label TextView (R.id.row_text) and the checkbox ImageView (R.id.row_checkbox) into
 * SelectableViewHolder. A missing id or a wrong view type makes the lookup fail.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class SelectableViewHolder_ViewBinding implements Unbinder {
    public SelectableViewHolder_ViewBinding(SelectableViewHolder target, View source) {
        target.text = Utils.findRequiredViewAsType(source, R.id.row_text, "field 'text'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.row_checkbox, "field 'checkbox'", ImageView.class);
    }

    /**
     * No cleanup is done.
     */
    public void unbind() {
    }
}
