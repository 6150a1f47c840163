// Stands in for the forked Material RangeBar's pin bubble (com.appyvet.rangebar.h_2):
// a rounded box of the given size and colour above the pin, showing the pin text (or a bitmap).
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class h_2 extends b_2 {

    private final int width;
    private final int height;
    private final int marginBottom;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public h_2(int width, int height, int backgroundColor, int textColor, int textSize, Typeface typeface,
               int marginBottom, Context context) {
        this.width = width;
        this.height = height;
        this.marginBottom = marginBottom;
        background.setColor(backgroundColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
    }

    @Override
    public void draw(Canvas canvas, float x, float pinTop, String text, Bitmap bitmap) {
        float bottom = pinTop - marginBottom;
        box.set(x - width / 2f, bottom - height, x + width / 2f, bottom);
        canvas.drawRoundRect(box, height / 2f, height / 2f, background);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, box, null);
        } else if (text != null) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            canvas.drawText(text, x, box.centerY() + bounds.height() / 2f, textPaint);
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getTotalHeight() {
        return height + marginBottom;
    }
}
