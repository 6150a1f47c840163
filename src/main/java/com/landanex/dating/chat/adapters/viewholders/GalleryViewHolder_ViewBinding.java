/*
 * Connects GalleryViewHolder to its inflated layout. It looks up the preview by id, stores it in
 * the holder's field, and routes clicks on the preview, upload and manage views to the matching
 * holder methods through ButterKnife's debouncing listener.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.landanex.dating.chat.R;

public class GalleryViewHolder_ViewBinding implements Unbinder {
    public GalleryViewHolder_ViewBinding(final GalleryViewHolder target, View source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and castView fails if the
        // view is not a RoundedImageView. The found view is kept in view so the same instance gets
        // the click listener.
        target.galleryPreview = Utils.castView(view = Utils.findRequiredView(source, R.id.gallery_preview, "field 'galleryPreview' and method 'previewClicked'"), R.id.gallery_preview, "field 'galleryPreview'", RoundedImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.previewClicked();
            }

        });
        // The upload and manage buttons get only a click listener, and the holder keeps no
        // reference to them.
        Utils.findRequiredView(source, R.id.gallery_upload, "method 'onGalleryUploadClicked'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onGalleryUploadClicked();
            }

        });
        Utils.findRequiredView(source, R.id.manage_gallery_button, "method 'onManageGalleryClicked'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onManageGalleryClicked();
            }

        });
    }

    /**
     * Does nothing, so the fields and listeners set in the constructor stay in place.
     */
    public void unbind() {
    }
}
