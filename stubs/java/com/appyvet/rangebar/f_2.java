// Stands in for the forked Material RangeBar's indicator type (com.appyvet.rangebar.f_2):
// draws a range bar's thumb at the pin position.
package com.appyvet.rangebar;

import android.graphics.Canvas;

public abstract class f_2 {

    /** Draws the thumb centred on (x, y). */
    public abstract void draw(Canvas canvas, float x, float y, boolean pressed);

    /** Radius the thumb takes around its centre. */
    public abstract float getRadius();
}
