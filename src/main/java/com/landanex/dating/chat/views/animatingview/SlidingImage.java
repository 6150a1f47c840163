/*
 * Slides the view's image from a start point set by the direction toward the origin as progress
 * goes from 0 to 1. The first onDraw builds a working bitmap, offset and start point once.
 * runAnimation then raises progress on each TimeAnimator tick and invalidates, and each onDraw
 * draws the bitmap at the position for the current progress. The direction comes from a layout
 * attribute and must be set.
 */
package com.landanex.dating.chat.views.animatingview;

import android.animation.TimeAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.landanex.dating.chat.Styleables;
import com.landanex.dating.chat.utils.AppUtils;

public class SlidingImage extends AppCompatImageView {

    private enum SlideDirection {
        Unknown(-1),
        BottomRight_TopLeft(0),
        TopLeft_BottomRight(1);

        int value;

        SlideDirection(int value) {
            this.value = value;
        }

        /**
         * Values that match no constant, including the -1 default, give Unknown, which makes the
         * first onDraw throw.
         */
        static SlideDirection fromValue(int value) {
            for (SlideDirection direction : SlideDirection.values()) {
                if (direction.value == value)
                    return direction;
            }

            return SlideDirection.Unknown;
        }
    };

    SlideDirection direction = SlideDirection.Unknown;

    private Bitmap bitmap;
    private Point startPoint, endPoint;
    private Paint paint = new Paint();
    private int duration = 1000;
    private int elapsed;
    private float progress;
    /**
     * Horizontal centering offset for images narrower than the view; it is added to both x and y.
     */
    private int offset = 0;

    public SlidingImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleables.SlidingImage,
                0, 0
        );

        if (a.hasValue(0)) {
            direction = SlideDirection.fromValue(a.getInt(0, -1));
        }

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Setup runs only once, because bitmap stays set afterward, so later changes to the
        // drawable are not picked up.
        if (bitmap == null) {
            this.bitmap = Bitmap.createBitmap(((BitmapDrawable)getDrawable()).getBitmap());
            int density =  this.bitmap.getDensity();
            // Wider images are scaled to the view size; narrower ones keep their size and are
            // centered, so a 300 px view with a 100 px image gives offset 100.
            if (this.bitmap.getWidth() > getWidth()) {
                this.bitmap = Bitmap.createScaledBitmap(((BitmapDrawable)getDrawable()).getBitmap(),
                        getWidth(), getHeight(), true);
            } else {
                offset = getWidth() / 2 - this.bitmap.getWidth() / 2;
            }

            endPoint = new Point(0, 0);
            switch (direction) {
                case BottomRight_TopLeft:
                    // BottomRight_TopLeft starts half the view down and to the right; for a
                    // 300x200 view that is (150, 100).
                    startPoint = new Point(getWidth() / 2, getHeight() / 2);
                    break;
                case TopLeft_BottomRight:
                    startPoint = new Point(-getWidth() / 2, -getHeight() / 2);
                    break;
                case Unknown:
                    throw new IllegalArgumentException("Unknown Sliding Image Direction");
            }

            // The density is read before any scaling and set again on the final bitmap.
            this.bitmap.setDensity(density);
        }
        Point targetPoint = AppUtils.interpolatePoint(startPoint, endPoint, progress);
        canvas.drawBitmap(bitmap, targetPoint.x + offset, targetPoint.y + offset, paint);
    }

    public void setAnimationDuration(int duration) {
        this.duration = duration;
    }

    public void runAnimation() {
        TimeAnimator animator = new TimeAnimator();
        animator.setTimeListener(new TimeAnimator.TimeListener() {
            @Override
            public void onTimeUpdate(TimeAnimator animation,
                                     long totalTime,
                                     long deltaTime) {
                // elapsed is an int counting milliseconds, clamped to duration so the last frame
                // has progress 1; for example, 500 of 1000 gives 0.5.
                elapsed += deltaTime;
                if (elapsed > duration) {
                    elapsed = duration;
                    animation.cancel();
                }

                progress = 1f / duration * (float)elapsed;
                invalidate();
            }
        });

        animator.start();
    }
}
