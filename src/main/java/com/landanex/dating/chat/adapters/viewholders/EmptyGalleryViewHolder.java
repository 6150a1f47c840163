/*
 * Shows the empty gallery state on the profile edit screen and posts image-source requests on
 * EventBus. The profile's gallery is checked afresh on each bind and each click. That check sets
 * the button label and decides whether the manage button asks for the gallery or the avatar
 * source.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.o.imagepicker.ImageSourceHolder;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.views.button.IWCommonButton;

import de.greenrobot.event.EventBus;

public class EmptyGalleryViewHolder extends BaseViewHolder {

    IWCommonButton manageGalleryButton;

    public EmptyGalleryViewHolder(View itemView) {
        super(itemView);
    }

    public static View createView(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return inflater.inflate(R.layout.profile_edit_gallery_empty, viewGroup, false);
    }

    /**
     * True only when the profile, its account and a gallery that ListUtils reports as non-empty
     * are all present. Any missing link counts as no photos.
     */
    private boolean hasGalleryPhotos() {
        IWMyProfile myProfile = (IWMyProfile) new IWMyProfile().getObject();
        return myProfile != null && myProfile.getAccount() != null &&
                !ListUtils.isEmpty(myProfile.getAccount().getGallery());
    }

    public void onGalleryUploadClicked() {
        EventBus.getDefault().post(new ImageSourceHolder(ImageSourceHolder.ImageSource.AVATAR));
    }

    public void onManageGalleryClicked() {
        // The gallery is checked again at click time, so photos added after bind still send the
        // request to GALLERY.
        if (hasGalleryPhotos()) {
            EventBus.getDefault().post(new ImageSourceHolder(ImageSourceHolder.ImageSource.GALLERY));
        } else {
            EventBus.getDefault().post(new ImageSourceHolder(ImageSourceHolder.ImageSource.AVATAR));
        }
    }

    @Override
    public void bind(BaseItem item, Context context) {
        // The label is chosen from the gallery state at bind time, matching the choice the click
        // handler makes.
        if (hasGalleryPhotos()) {
            manageGalleryButton.setText(R.string.ls_profile_button_manage_gallery);
        } else {
            manageGalleryButton.setText(R.string.ls_profile_header_add_picture);
        }
    }
}
