/*
 * Editable text row with a title, initial text, a required flag and an input type, reported as
 * EDIT_ROW.
 */
package com.landanex.dating.chat.adapters.items;

public class EditRowItem extends BaseItem {
    private final String text;
    private final boolean required;
    private final int inputType;

    public EditRowItem(String title, String text, boolean required) {
        // Passes -1 as inputType. getInputType returns it unchanged.
        this(title, text, required, -1);
    }

    /**
     * All four values are fixed here; there are no setters.
     */
    public EditRowItem(String title, String text, boolean required, int inputType) {
        super(title);
        this.text = text;
        this.required = required;
        this.inputType = inputType;
    }

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.EDIT_ROW;
    }

    public int getInputType() {
        return inputType;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean isRequired() {
        return required;
    }

    public String getText() {
        return text;
    }
}
