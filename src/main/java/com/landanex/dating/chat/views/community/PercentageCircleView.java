/*
 * Draws a circular progress ring: a full track circle and, on top of it, an arc that starts at the
 * top and sweeps clockwise by a progress value from 0 to 100. The view measures itself square and
 * fits the stroke inside that square. setProgress only stores the value, so callers must
 * invalidate to redraw, as HomeCommunityEntryView does.
 */
package com.landanex.dating.chat.views.community;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.landanex.dating.chat.R;

public class PercentageCircleView extends View {

    private RectF bounds;
    private Paint trackPaint;
    private Paint progressPaint;
    private float strokeWidth;

    private int progress;


    public PercentageCircleView(Context context) {
        super(context);
        initPaints();
    }

    public PercentageCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PercentageCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        strokeWidth = this.getContext().getResources().getDimension(R.dimen.percentage_stroke_width);

        bounds = new RectF();

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#72ffffff"));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer arithmetic: progress 55 gives 55 * 360 / 100 = 198 degrees before it becomes a
        // float.
        float sweepAngle = (progress * 360) / 100;
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // A progress of 1 or less, including negative values, draws only the track.
        if (progress > 1)
            canvas.drawArc(bounds, -90, sweepAngle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = measureSquare(widthMeasureSpec, heightMeasureSpec);
        // Insets the bounds by half the stroke so the stroke stays inside the view; for example,
        // size 100 and stroke 8 give bounds from 4 to 96.
        bounds.set(strokeWidth / 2, strokeWidth / 2, size - strokeWidth / 2, size - strokeWidth / 2);
    }

    public void setProgress(int progress) {
        // Values above 100 are capped at 100; lower values are kept as given.
        this.progress = progress > 100 ? 100 : progress;
    }

    protected int measureSquare(int widthMeasureSpec, int heightMeasureSpec) {
        int viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Taking the smaller side keeps the ring a circle when the space offered is not square.
        int size = Math.min(viewWidth, viewHeight);
        setMeasuredDimension(size, size);
        return size;
    }
}
