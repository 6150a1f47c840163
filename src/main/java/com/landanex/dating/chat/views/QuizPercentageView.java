/*
 * Draws a rectangular border with a progress line over it, traced clockwise around the rectangle
 * so that each side covers 25 percent. setProgress either jumps to a value or posts one Handler
 * step per whole percent, and addProgress animates upward from the current value. Each step stores
 * the progress and requests a redraw, which onDraw renders.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.landanex.dating.chat.R;

public class QuizPercentageView extends View
{
    private Paint paint;
    private float progress;
    private float strokeWidth = 20.0f;
    
    public QuizPercentageView(Context context)
    {
        super(context);
        initPaint();
    }
    
    public QuizPercentageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaint();
    }
    
    private void initPaint()
    {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        paint = new Paint(1);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.quiz_percentage_progress_border_color));
        strokeWidth = getResources().getDimension(2131165773);
        strokeWidth = 10;
        // onDraw insets the rectangle by half of this width, 5 px here, so the stroke stays inside
        // the view.
        paint.setStrokeWidth(strokeWidth);
    }
    
    /**
     * Draws the border, then traces the progress clockwise along it starting at the top-left corner.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        int i = getWidth();
        int j = getHeight();
        int k = i / 2;
        int m = j / 2;
        canvas.translate(k, m);
        paint.setColor(getResources().getColor(R.color.quiz_percentage_progress_border_color));
        int space = (int)(strokeWidth / 2.0f);
        RectF rect = new RectF(space - k, space - m, k - space, m - space);
        canvas.drawRect(rect, paint);
        paint.setColor(getResources().getColor(R.color.orange_light));
        Path path = new Path();
        path.moveTo(-k, rect.top);

        // Integer division happens before the float conversion, giving pixels per percent along a
        // side. Example: width 250 and stroke 10 give segment1 10, k 125 and rect.left -120, so
        // progress 10 falls in the first band and the line ends at -120 + 100 = -20.
        float segment1 = getWidth() / 25;
        float segment2 = getHeight() / 25;

        // Each band covers half a side, because positions past a side's midpoint are measured from
        // the center rather than from a corner; a progress of 0 matches no band and draws only the
        // border.
        if (progress > 0.0f && progress <= 12.5f)
            path.lineTo(rect.left + segment1 * progress, rect.top);
        else if (progress > 12.5f && progress <= 25.0f)
            path.lineTo(segment1 * (progress - 12.5f)- space, rect.top);
        else if (progress > 25.0f && progress <= 37.5f)
        {
            path.lineTo(rect.right, rect.top);
            path.lineTo(rect.right, rect.top + segment2 * (progress - 25.0f));
        } else if (progress > 37.5f && progress <= 50.0f)
        {
            path.lineTo(rect.right, rect.top);
            path.lineTo(rect.right, segment2 * (progress - 37.5f) - space);
        } else if (progress > 50.0f && progress <= 62.5f)
        {
            path.lineTo(rect.right, rect.top);
            path.lineTo(rect.right, rect.bottom);
            path.lineTo(k - segment1 * (progress - 50.0f) - space, rect.bottom);
        } else if (progress > 62.5f && progress <= 75.0f)
        {
            path.lineTo(rect.right, rect.top);
            path.lineTo(rect.right, rect.bottom);
            path.lineTo(-(progress - 62.5f) * segment1 + space, rect.bottom);
        } else if (progress > 75.0f && progress <= 87.5f)
        {
            path.lineTo(rect.right, rect.top);
            path.lineTo(rect.right, rect.bottom);
            path.lineTo(rect.left, rect.bottom);
            path.lineTo(rect.left, rect.bottom - segment2 * (progress - 75.0f));
        } else if (progress > 87.5f && progress <= 100.0f)
        {
            path.lineTo(rect.right, rect.top);
            path.lineTo(rect.right, rect.bottom);
            path.lineTo(rect.left, rect.bottom);
            path.lineTo(rect.left, -segment2 * (progress - 87.5f));
        }

        canvas.drawPath(path, paint);
    }
    
    public void addProgress(float progress)
    {
        // When the sum would pass 100, the stored value jumps to 100 and the steps below start
        // from there; setProgress also caps each step at 100.
        if (this.progress + progress > 100.0f)
            this.progress = 100.0f;
        final float followProgress = this.progress;
        float ip;
        // Posts one step per whole percent, 30 ms apart: from 40, adding 3 posts 40, 41, 42 and 43
        // at 0, 30, 60 and 90 ms. new Handler() binds to the calling thread's Looper, so this must
        // run on a thread that has one, such as the main thread.
        for (ip = 0.0f; ip <= progress; ip += 1.0f) {
            final long indexProgress = (long) ip;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setProgress(indexProgress + followProgress, false);
                    postInvalidate();
                }
            }, indexProgress*30);
        }
    }

    /**
     * @param percentage 0-100, larger values are clamped to 100
     * @param sequence whether to animate the progress step by step
     */
    public void setProgress(float percentage,boolean sequence)
    {
        // Negative input throws; values above 100 are capped, so 150 shows as full.
        if (percentage < 0.0f)
            throw new IllegalArgumentException("percentage not less than 0");
        if (percentage > 100.0f)
            percentage = 100.0f;
        // also rejects NaN
        if (!(percentage <= 100.0f))
            return;
        if(!sequence)
        {
            this.progress = percentage;
            postInvalidate();
        }else{
            float ip = 0.0f;
            // Posts steps 0, 1, 2 and so on up to the whole part of percentage, 5 ms apart, each
            // setting the value directly; for 3.5 the last step is 3, so the fraction is not
            // drawn.
            for (; ip <= percentage; ip += 1.0f) {
                final long indexProgress = (long) ip;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setProgress(indexProgress,false);
                        postInvalidate();
                    }
                }, indexProgress*5);
            }
        }
    }
}
