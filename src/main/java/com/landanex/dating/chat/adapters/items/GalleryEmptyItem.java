/*
 * Empty gallery row carrying only a title, reported as EDIT_GALLERY_EMPTY.
 */
package com.landanex.dating.chat.adapters.items;

public class GalleryEmptyItem extends BaseItem {
    public GalleryEmptyItem(String title) {
        super(title);
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.EDIT_GALLERY_EMPTY;
    }
}
