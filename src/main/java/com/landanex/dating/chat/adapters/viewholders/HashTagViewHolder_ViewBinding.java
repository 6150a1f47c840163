package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.landanex.dating.chat.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Binds both empty views, the chip container and the manage button. Only the button gets a click
 * handler, which calls onManageHashTagsClicked. unbind does nothing.
 */
public class HashTagViewHolder_ViewBinding implements Unbinder {
    public HashTagViewHolder_ViewBinding(final HashTagViewHolder target, View source) {
        target.emptyEditMode = c_2.a(source, R.id.empty_view_editmode, "field 'emptyEditMode'");
        target.emptyViewMode = c_2.a(source, R.id.empty_view_viewmode, "field 'emptyViewMode'");
        target.flowLayout = c_2.c(source, R.id.tad_list, "field 'flowLayout'", FlowLayout.class);
        target.addTagButton = c_2.a(source, R.id.manage_hashtags_button, "field 'addTagButton' and method 'onManageHashTagsClicked'");
        target.addTagButton.setOnClickListener(new b_2() {
            public void a(View p1) {
                target.onManageHashTagsClicked();
            }

        });
    }

    public void unbind() {
    }
}
