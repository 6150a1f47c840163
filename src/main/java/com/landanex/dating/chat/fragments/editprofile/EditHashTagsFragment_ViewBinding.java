/*
 * Assigns EditHashTagsFragment's view fields from the inflated layout and wires two click targets:
 * the row_delete view calls rowDeleteClicked and the text_field_done_icon view calls okClicked.
 * The okButton field holds the surrounding layout, so the fragment toggles visibility on the
 * layout while clicks land on the icon inside it. Each required lookup throws if the id is missing
 * or the view has the wrong type, and the quoted text names the field or method in that error.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularEditTextView;
import com.landanex.dating.chat.views.IWToolbar;

import org.apmem.tools.layouts.FlowLayout;

public class EditHashTagsFragment_ViewBinding implements Unbinder {

    public EditHashTagsFragment_ViewBinding(final EditHashTagsFragment fragment, View view) {

        fragment.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", IWToolbar.class);
        fragment.hashTagInput = Utils.findRequiredViewAsType(view, R.id.hash_tag_input, "field 'hashTagInput'",
                LatoRegularEditTextView.class);
        fragment.rowIcon = Utils.findRequiredView(view, R.id.row_icon, "field 'rowIcon'");
        fragment.okButton = Utils.findRequiredView(view, R.id.text_field_done_icon_layout, "field 'okButton'");
        fragment.rowDelete = Utils.findRequiredView(view, R.id.row_delete, "field 'rowDelete' and method 'rowDeleteClicked'");
        // ButterKnife's debouncing listener ignores further clicks until a re-enable message
        // posted by the first click has run on the main thread.
        fragment.rowDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.rowDeleteClicked();
            }
        });
        fragment.characterCounter = Utils.findRequiredViewAsType(view, R.id.footer_text, "field 'characterCounter'",
                TextView.class);
        fragment.suggestionHashTagsFlowLayout = Utils
                .findRequiredViewAsType(view, R.id.suggestion_hash_tags_flow_layout, "field 'suggestionHashTagsFlowLayout'",
                        FlowLayout.class);
        fragment.suggestionHashTagsLayout = Utils
                .findRequiredViewAsType(view, R.id.suggestion_hash_tags_layout, "field 'suggestionHashTagsLayout'",
                        LinearLayout.class);
        fragment.existingHashTagsFlowLayout = Utils
                .findRequiredViewAsType(view, R.id.existing_hash_tags_flow_layout, "field 'existingHashTagsFlowLayout'",
                        FlowLayout.class);
        // The confirm icon is not kept in a field; only its click listener is attached, and it is
        // debounced the same way as the delete row.
        Utils.findRequiredView(view, R.id.text_field_done_icon, "method 'okClicked'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        fragment.okClicked();
                    }
                });
    }

    @Override
    public void unbind() {

    }
}
