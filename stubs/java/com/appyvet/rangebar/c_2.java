// Stands in for the forked Material RangeBar's circle indicator (com.appyvet.rangebar.c_2):
// a filled circle thumb with a soft shadow ring around it.
package com.appyvet.rangebar;

import android.graphics.Canvas;
import android.graphics.Paint;

public class c_2 extends f_2 {

    private final int radius;
    private final int shadowWeight;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);

    public c_2(int color, int radius, int shadowColor, int shadowWeight) {
        this.radius = radius;
        this.shadowWeight = shadowWeight;
        fill.setColor(color);
        fill.setStyle(Paint.Style.FILL);
        shadow.setColor(shadowColor);
        shadow.setAlpha(80);
        shadow.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas, float x, float y, boolean pressed) {
        if (shadowWeight > 0) {
            canvas.drawCircle(x, y, radius + shadowWeight, shadow);
        }
        canvas.drawCircle(x, y, pressed ? radius * 1.1f : radius, fill);
    }

    @Override
    public float getRadius() {
        return radius + shadowWeight;
    }
}
