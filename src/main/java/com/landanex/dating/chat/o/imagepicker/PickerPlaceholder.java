package com.landanex.dating.chat.o.imagepicker;

/**
 *
 * An empty marker class which holds no data
 *
 */

public class PickerPlaceholder {
    /**
     * Explicit no-argument constructor; instances differ only by type, never by content.
     */
    public PickerPlaceholder() {

    }
}
