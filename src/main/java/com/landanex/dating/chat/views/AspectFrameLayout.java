/*
 * A FrameLayout that, for a positive ratio, turns the width it is offered into an exact width and
 * a derived exact height before normal measuring.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame whose height follows its width at a set ratio (width / height); 0 measures normally.
 */
public class AspectFrameLayout extends FrameLayout {

    private double aspectRatio;

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(double aspectRatio) {
        // The layout is requested only when the ratio really changes, so setting the same value
        // again does not trigger another measure pass.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // The height is width divided by ratio, truncated: width 900 with ratio 1.5 gives 600,
            // and with ratio 16/9 it gives 506.
            int height = (int) (width / aspectRatio);
            // Both specs become EXACTLY, so the children are measured against the forced box
            // whatever the parent asked for.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
