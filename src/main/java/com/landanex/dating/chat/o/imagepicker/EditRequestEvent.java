/*
 * An immutable event pairing an edit row's tag with the chosen value.
 */
package com.landanex.dating.chat.o.imagepicker;

/**
 * Posted when an edit-profile row is tapped: the row's tag and its value (option index or id).
 */
public class EditRequestEvent {
    private final String tag;
    /**
     * An index or an id depending on the row. Readers must know which row the tag names.
     */
    private final int value;

    public EditRequestEvent(String tag, int value) {
        this.tag = tag;
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public int getValue() {
        return value;
    }
}
