/*
 * Row holding a title, a count and a visibility flag, reported as DONT_SHOW.
 */
package com.landanex.dating.chat.adapters.items;

public class DontShowItem extends BaseItem {
    private final boolean visible;
    private final int count;

    public DontShowItem(String title, int count, boolean visible) {
        super(title);

        this.visible = visible;
        this.count = count;
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.DONT_SHOW;
    }

    public int getCount() {
        return count;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean isVisible() {
        return visible;
    }
}
