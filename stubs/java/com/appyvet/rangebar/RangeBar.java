// Stands in for the forked Material RangeBar (com.appyvet.rangebar.RangeBar): a horizontal bar of
// ticks from tickStart to tickEnd with one pin (seek bar) or two pins (range), dragged by touch,
// drawn with an indicator thumb and a label bubble per pin.
// XML: attribute "rangeBar" (boolean, default true) makes it a two-pin range; false gives one pin.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    /** Called when a drag ends. */
    public interface d_2 {
        void a();
    }

    /** OnRangeBarChangeListener. */
    public interface e_2 {
        void a(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    /** OnRangeBarTextListener: the label of a pin, by its index. */
    public interface f_2 {
        String a(RangeBar rangeBar, int tickIndex);
    }

    /** PinTextFormatter. */
    public interface g_2 {
        String getText(String value);
    }

    private float tickStart = 0;
    private float tickEnd = 5;
    private float tickInterval = 1;
    private boolean isRangeBar = true;
    private int leftIndex;
    private int rightIndex;

    private float pinRadius;
    private float barWeight;
    private float connectingLineWeight;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private com.appyvet.rangebar.f_2 indicator;
    private b_2 bubble;
    private Bitmap bubbleBitmap;
    private g_2 formatter;
    private f_2 textListener;
    private e_2 changeListener;
    private d_2 changeEndListener;

    private int draggedPin; // 0 none, 1 left, 2 right

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("rangeBar".equals(name) || "mrb_rangeBar".equals(name)) {
                    isRangeBar = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
        float density = getResources().getDisplayMetrics().density;
        pinRadius = 12 * density;
        barWeight = 2 * density;
        connectingLineWeight = 4 * density;
        barPaint.setColor(Color.LTGRAY);
        linePaint.setColor(0xff4aa6ff);
        tickPaint.setColor(Color.BLACK);
        pinPaint.setColor(0xff4aa6ff);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        leftIndex = 0;
        rightIndex = getTickCount() - 1;
    }

    // ---- configuration ----

    public void setIndicatorView(com.appyvet.rangebar.f_2 indicatorView) {
        this.indicator = indicatorView;
        requestLayout();
        invalidate();
    }

    public void setBubbleView(b_2 bubbleView) {
        this.bubble = bubbleView;
        requestLayout();
        invalidate();
    }

    /** A bitmap shown in the bubbles instead of the text; null shows the text again. */
    public void setBubbleViewBitmap(Bitmap bitmap) {
        this.bubbleBitmap = bitmap;
        invalidate();
    }

    public void setTickStart(float tickStart) {
        int before = getTickCount();
        this.tickStart = tickStart;
        ticksChanged(before);
    }

    public void setTickEnd(float tickEnd) {
        int before = getTickCount();
        this.tickEnd = tickEnd;
        ticksChanged(before);
    }

    public void setTickInterval(float tickInterval) {
        int before = getTickCount();
        this.tickInterval = tickInterval;
        ticksChanged(before);
    }

    // A new number of ticks puts the pins back at both ends; the same number keeps them.
    private void ticksChanged(int countBefore) {
        int count = getTickCount();
        if (count != countBefore) {
            leftIndex = 0;
            rightIndex = count - 1;
        }
        invalidate();
    }

    private int getTickCount() {
        if (tickInterval <= 0) {
            return 1;
        }
        return Math.max(1, (int) Math.floor((tickEnd - tickStart) / tickInterval) + 1);
    }

    public void setPinRadius(float pinRadius) {
        this.pinRadius = pinRadius;
        requestLayout();
        invalidate();
    }

    public void setBarWeight(float barWeight) {
        this.barWeight = barWeight;
        invalidate();
    }

    public void setConnectingLineWeight(float weight) {
        this.connectingLineWeight = weight;
        invalidate();
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setConnectingLineColor(int color) {
        linePaint.setColor(color);
        pinPaint.setColor(color);
        invalidate();
    }

    public void setTickColor(int color) {
        tickPaint.setColor(color);
        invalidate();
    }

    public void setPinTextFormatter(g_2 formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setPinTextListener(f_2 listener) {
        this.textListener = listener;
        invalidate();
    }

    public void setOnRangeBarChangeListener(e_2 listener) {
        this.changeListener = listener;
    }

    public void setOnRangeBarChangeEndListener(d_2 listener) {
        this.changeEndListener = listener;
    }

    // ---- pins ----

    /** setRangePinsByValue: places both pins at these tick values. */
    public void a(float leftPinValue, float rightPinValue) {
        int left = indexOfValue(leftPinValue);
        int right = indexOfValue(rightPinValue);
        if (left > right) {
            throw new IllegalArgumentException("Pin values " + leftPinValue + ", " + rightPinValue + " are in the wrong order");
        }
        leftIndex = left;
        rightIndex = right;
        pinsChanged();
    }

    /** Places the (single or right) pin at this tick index. */
    public void setSeekPinByIndex(int index) {
        if (index < 0 || index >= getTickCount()) {
            throw new IllegalArgumentException("Pin index " + index + " is outside 0.." + (getTickCount() - 1));
        }
        if (!isRangeBar) {
            leftIndex = 0;
        }
        rightIndex = index;
        pinsChanged();
    }

    private int indexOfValue(float value) {
        if (value < tickStart || value > tickEnd) {
            throw new IllegalArgumentException("Pin value " + value + " is outside " + tickStart + ".." + tickEnd);
        }
        return Math.round((value - tickStart) / tickInterval);
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    private String valueText(int index) {
        float value = tickStart + index * tickInterval;
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    private String pinText(int index) {
        if (textListener != null) {
            return textListener.a(this, index);
        }
        String value = valueText(index);
        return formatter != null ? formatter.getText(value) : value;
    }

    private void pinsChanged() {
        if (changeListener != null) {
            changeListener.a(this, leftIndex, rightIndex, valueText(leftIndex), valueText(rightIndex));
        }
        invalidate();
    }

    // ---- geometry and drawing ----

    private float thumbRadius() {
        return indicator != null ? Math.max(pinRadius, indicator.getRadius()) : pinRadius;
    }

    private float sideMargin() {
        float r = thumbRadius();
        return getPaddingLeft() + Math.max(r, bubble != null ? bubble.getWidth() / 2f : 0);
    }

    private float barLeft() {
        return sideMargin();
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - (sideMargin() - getPaddingLeft());
    }

    private float xOf(int index) {
        int count = getTickCount();
        if (count <= 1) {
            return barLeft();
        }
        return barLeft() + (barRight() - barLeft()) * index / (count - 1);
    }

    private int indexAt(float x) {
        int count = getTickCount();
        if (count <= 1 || barRight() <= barLeft()) {
            return 0;
        }
        float fraction = (x - barLeft()) / (barRight() - barLeft());
        int index = Math.round(fraction * (count - 1));
        return Math.max(0, Math.min(count - 1, index));
    }

    private float barY() {
        return getHeight() - getPaddingBottom() - thumbRadius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * thumbRadius()
                + (bubble != null ? bubble.getTotalHeight() : 0));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = barY();
        barPaint.setStrokeWidth(barWeight);
        canvas.drawLine(barLeft(), y, barRight(), y, barPaint);
        int count = getTickCount();
        float tickRadius = barWeight / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(xOf(i), y, tickRadius, tickPaint);
        }
        float from = isRangeBar ? xOf(leftIndex) : barLeft();
        linePaint.setStrokeWidth(connectingLineWeight);
        canvas.drawLine(from, y, xOf(rightIndex), y, linePaint);
        if (isRangeBar) {
            drawPin(canvas, leftIndex, draggedPin == 1);
        }
        drawPin(canvas, rightIndex, draggedPin == 2);
    }

    private void drawPin(Canvas canvas, int index, boolean pressed) {
        float x = xOf(index);
        float y = barY();
        if (indicator != null) {
            indicator.draw(canvas, x, y, pressed);
        } else {
            canvas.drawCircle(x, y, pinRadius, pinPaint);
        }
        String text = pinText(index);
        if (bubble != null) {
            bubble.draw(canvas, x, y - thumbRadius(), text, bubbleBitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int index = indexAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Here a touch anywhere grabs the nearer pin and drags it; Material RangeBar
                // presses a pin only when the touch lands on or near it.
                if (isRangeBar && Math.abs(event.getX() - xOf(leftIndex)) < Math.abs(event.getX() - xOf(rightIndex))) {
                    draggedPin = 1;
                } else {
                    draggedPin = 2;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveDraggedPin(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveDraggedPin(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveDraggedPin(index);
                draggedPin = 0;
                invalidate();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (changeEndListener != null) {
                    changeEndListener.a();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveDraggedPin(int index) {
        if (draggedPin == 1) {
            index = Math.min(index, rightIndex);
            if (index != leftIndex) {
                leftIndex = index;
                pinsChanged();
            }
        } else if (draggedPin == 2) {
            if (isRangeBar) {
                index = Math.max(index, leftIndex);
            }
            if (index != rightIndex) {
                rightIndex = index;
                pinsChanged();
            }
        }
    }
}
