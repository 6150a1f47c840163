/*
 * Immutable list item holding display text, a label, a position and a selected flag; its view type
 * is always SELECTABLE, and subclasses cannot override that.
 */
package com.landanex.dating.chat.adapters.items;

public class SelectableItem extends BaseItem{

    private final String label;
    private final boolean selected;
    private final int position;

    public SelectableItem(final String text, String label, int position,boolean selected) {
        super(text);

        this.label = label;
        this.selected = selected;
        this.position = position;
    }

    @Override
    public final ViewHolderType getViewType() {
        return ViewHolderType.SELECTABLE;
    }

    public String getLabel() {
        return label;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Boxes the primitive flag into a Boolean, so the result is never null.
     */
    public Boolean getSelected() {
        return selected;
    }

}
