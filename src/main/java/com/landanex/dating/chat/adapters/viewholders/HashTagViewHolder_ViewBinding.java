/*
 * Connects HashTagViewHolder to its layout. It stores both empty-state views, the chip FlowLayout
 * and the manage button, and sends debounced clicks on that button to onManageHashTagsClicked.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.landanex.dating.chat.R;

import org.apmem.tools.layouts.FlowLayout;

public class HashTagViewHolder_ViewBinding implements Unbinder {
    public HashTagViewHolder_ViewBinding(final HashTagViewHolder target, View source) {
        target.emptyEditMode = Utils.findRequiredView(source, R.id.empty_view_editmode, "field 'emptyEditMode'");
        target.emptyViewMode = Utils.findRequiredView(source, R.id.empty_view_viewmode, "field 'emptyViewMode'");
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.tad_list, "field 'flowLayout'", FlowLayout.class);
        // The same view is both the field whose visibility bind toggles and the click target.
        // Hiding it in view mode therefore also removes the way to post the Caption.
        target.addTagButton = Utils.findRequiredView(source, R.id.manage_hashtags_button, "field 'addTagButton' and method 'onManageHashTagsClicked'");
        target.addTagButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onManageHashTagsClicked();
            }

        });
    }

    /**
     * No cleanup is done, and the holder keeps its view fields.
     */
    public void unbind() {
    }
}
