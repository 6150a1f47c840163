/*
 * List item with a title and an integer height that is fixed at construction, drawn with the
 * height-scroller view type.
 */
package com.landanex.dating.chat.adapters.items;

public class HeightScrollerItem extends BaseItem {
    private final int height;

    public HeightScrollerItem(String title,int height) {
        super(title);
         this.height = height;
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.HEIGHT_SCROLLER;
    }

    public int getHeight() {
        return height;
    }
}
