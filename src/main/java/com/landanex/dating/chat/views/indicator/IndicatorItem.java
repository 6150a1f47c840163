/*
 * Holds a ShapeDrawable and the top-left point where CircleIndicator draws it. The size lives in
 * the drawable's shape: resize2 sets it, and getWidth2 and getHeight2 read it back.
 */
package com.landanex.dating.chat.views.indicator;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

public class IndicatorItem{
    private ShapeDrawable drawable;

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Coordinates are relative to the indicator view; drawItem translates the canvas by them
     * before drawing.
     */
    private float x = 0;
    private float y = 0;

    public IndicatorItem(ShapeDrawable drawable) {
         this.drawable = drawable;
    }

    public float getWidth2() {
        return drawable.getShape().getWidth();
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getHeight2() {
        return drawable.getShape().getHeight();
    }

    public ShapeDrawable getDrawable() {
        return drawable;
    }

    public void resize2(float w, float h) {
        drawable.getShape().resize(w, h);
    }


    public void applyPaint(Paint paint) {
    }

}
