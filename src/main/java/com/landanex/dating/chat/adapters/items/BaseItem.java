/*
 * Root list item: each subclass returns one ViewHolderType constant from getViewType, and the
 * no-argument constructor leaves the title null.
 */
package com.landanex.dating.chat.adapters.items;

public abstract class BaseItem {
    protected String title;    // optional
    public BaseItem() {
        this(null);
    }
    public String getTitle() {
        return title;
    }

    public BaseItem(String title) {
        this.title = title;
    }
    abstract public ViewHolderType getViewType();
}
