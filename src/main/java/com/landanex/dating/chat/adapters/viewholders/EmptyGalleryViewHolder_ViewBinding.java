/*
 * Connects EmptyGalleryViewHolder to its layout. It stores the manage button and routes its
 * debounced taps to onManageGalleryClicked, and routes taps on the gallery preview to
 * onGalleryUploadClicked. Both views are required, so a missing id throws during binding.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.button.IWCommonButton;

public class EmptyGalleryViewHolder_ViewBinding implements Unbinder {

    public EmptyGalleryViewHolder_ViewBinding(EmptyGalleryViewHolder target, View source) {
        View view;

        // One lookup serves both the field assignment and the click listener. castView throws if
        // the view is not an IWCommonButton.
        view = Utils.findRequiredView(source, R.id.manage_gallery_button, "field 'manageGalleryButton' and method 'onManageGalleryClicked'");
        target.manageGalleryButton = Utils.castView(view, R.id.manage_gallery_button, "field 'manageGalleryButton'", IWCommonButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onManageGalleryClicked();
            }
        });

        // The preview view is not stored, and its only role here is to start an avatar upload.
        Utils.findRequiredView(source, R.id.gallery_preview, "method 'onGalleryUploadClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGalleryUploadClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
