// Stands in for the forked Material RangeBar's bubble type (com.appyvet.rangebar.b_2):
// draws the label bubble above a pin.
package com.appyvet.rangebar;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class b_2 {

    /** Draws the bubble for a pin whose centre is at (x, pinTop), showing text or, if set, bitmap. */
    public abstract void draw(Canvas canvas, float x, float pinTop, String text, Bitmap bitmap);

    public abstract int getWidth();

    /** Height of the bubble plus its gap above the pin. */
    public abstract int getTotalHeight();
}
