/*
 * An immutable event pairing a row's tag with the slider position.
 */
package com.landanex.dating.chat.o.imagepicker;

/**
 * Posted when the height slider stops: the row's tag and the slider index (0 = 144 cm).
 */
public class HeightChangedEvent {
    private final String tag;
    /**
     * A slider index, not centimetres. Receivers convert it from the 144 cm base.
     */
    private final int height;

    public HeightChangedEvent(String tag, int height) {
        this.tag = tag;
        this.height = height;
    }

    public String getTag() {
        return tag;
    }

    public int getHeight() {
        return height;
    }
}
