package com.landanex.dating.chat.o.placeholders;

/**
 *
 * An empty marker class which holds no data
 *
 */

public class BaseMarker {

    /**
     * Not final, so subclasses can extend this empty type and add data.
     */
    public BaseMarker() {
    }
}
