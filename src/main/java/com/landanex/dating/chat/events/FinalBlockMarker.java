package com.landanex.dating.chat.events;

/**
 *
 * An empty marker class which holds no data
 *
 */

public final class FinalBlockMarker {

    /**
     * Final, unlike the other empty block markers, so it cannot be subclassed.
     */
    public FinalBlockMarker() {

    }
}
