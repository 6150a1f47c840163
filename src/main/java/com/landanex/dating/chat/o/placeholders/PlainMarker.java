package com.landanex.dating.chat.o.placeholders;

/**
 *
 * An empty class which holds no data
 *
 */

public final class PlainMarker {
    /**
     * Final, unlike BaseMarker, so this empty type cannot be subclassed.
     */
    public PlainMarker() {
    }
}
