/*
 * Binds one profile gallery item: bind loads the photo URL into the rounded preview and, after the
 * next layout pass, resizes the preview to a 16:9 height from its measured width.
 * GalleryViewHolder_ViewBinding routes taps on the three controls to the click methods, which post
 * events on the default EventBus for a subscriber to act on. The holder keeps no state besides the
 * preview view.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.GalleryPopulatedItem;
import com.landanex.dating.chat.o.imagepicker.ImageSourceHolder;
import com.landanex.dating.chat.app.imageloader.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * Profile gallery row. Each of its three click handlers posts an ImageSourceHolder, and
 * its ImageSource says which control was tapped: upload, manage or the preview itself.
 */
public class GalleryViewHolder extends BaseViewHolder<GalleryPopulatedItem> {
    /**
     * Set by GalleryViewHolder_ViewBinding from R.id.gallery_preview. bind dereferences it, so the
     * binding must have run before bind is called.
     */
    RoundedImageView galleryPreview;

    public GalleryViewHolder(View itemView) {
        super(itemView);
    }

    public void onGalleryUploadClicked() {
        EventBus.getDefault().post(new ImageSourceHolder(ImageSourceHolder.ImageSource.CAMERA_ICON));
    }

    public void onManageGalleryClicked() {
        EventBus.getDefault().post(new ImageSourceHolder(ImageSourceHolder.ImageSource.GALLERY));
    }

    public void previewClicked() {
        EventBus.getDefault().post(new ImageSourceHolder(ImageSourceHolder.ImageSource.AVATAR));
    }

    /**
     * Inflated with attachToRoot false, so parent only supplies layout params and the caller adds
     * the view itself.
     */
    public static View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.profile_edit_gallery, parent, false);
    }

    @Override
    public void bind(GalleryPopulatedItem data, Context context) {
        ImageLoader.loadUrl(data.getPhotoUrl(), galleryPreview);
        // Width is zero until the view has been laid out, so the height is set from a
        // layout-change listener instead of right away.
        galleryPreview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = galleryPreview.getWidth();
                // Integer division happens first: a width of 1080 gives 1080 / 16 = 67, and 67 * 9
                // = 603, slightly under the exact 607.5.
                int desiredHeight = width / 16 * 9;
                galleryPreview.getLayoutParams().height = desiredHeight;
                // Removing itself makes the resize run once per bind, and each bind adds a fresh
                // listener.
                galleryPreview.removeOnLayoutChangeListener(this);
            }
        });
    }
}
