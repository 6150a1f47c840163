/*
 * Assigns DontShowViewHolder's checkbox field from the row_checkbox view, which must exist in the
 * layout and be an ImageView.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class DontShowViewHolder_ViewBinding implements Unbinder {

    public DontShowViewHolder_ViewBinding(DontShowViewHolder target, View source) {
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.row_checkbox, "field 'checkbox'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
