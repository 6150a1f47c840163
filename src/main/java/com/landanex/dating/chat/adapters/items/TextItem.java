/*
 * Abstract base for items whose only content is a fixed text string; subclasses choose the view
 * type.
 */
package com.landanex.dating.chat.adapters.items;

public abstract class TextItem extends BaseItem {
    private final String text;

    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
