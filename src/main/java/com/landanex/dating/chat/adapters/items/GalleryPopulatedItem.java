/*
 * Gallery row holding a title and a photo URL string, reported as EDIT_GALLERY_POPULATED.
 */
package com.landanex.dating.chat.adapters.items;

public class GalleryPopulatedItem extends BaseItem {
    /**
     * Kept as given; no check is made on its form.
     */
    private String photoUrl;

    public GalleryPopulatedItem(String title, String photoUrl) {
        super(title);
        this.photoUrl = photoUrl;
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.EDIT_GALLERY_POPULATED;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
