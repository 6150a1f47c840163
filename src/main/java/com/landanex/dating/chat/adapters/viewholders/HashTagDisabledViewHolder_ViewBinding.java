/*
 * Fills HashTagDisabledViewHolder's flowLayout (R.id.tad_list) and emptyViewMode from the inflated
 * row. A missing id makes findRequiredView fail, and no click handlers are attached.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

import org.apmem.tools.layouts.FlowLayout;

public class HashTagDisabledViewHolder_ViewBinding implements Unbinder {
    public HashTagDisabledViewHolder_ViewBinding(HashTagDisabledViewHolder holder, View source) {
        holder.flowLayout = Utils.findRequiredViewAsType(source, R.id.tad_list, "field 'flowLayout'", FlowLayout.class);
        holder.emptyViewMode = Utils.findRequiredView(source, R.id.empty_view_viewmode, "field 'emptyViewMode'");
    }

    /**
     * Leaves the holder's view fields set.
     */
    public void unbind() {
    }
}
