/*
 * Draws the view's bitmap drawable through a mask that changes each frame, so subclasses supply
 * only the mask shape through renderFrame. runAnimation raises progress from 0 to 1 over the
 * duration and invalidates on each tick. invalidate throws away the current mask, so the next
 * onDraw asks renderFrame for a new mask at the new progress. onDraw then moves a scaled copy of
 * the image from a start point set by the direction toward offsetPoint, keeps only the pixels
 * under the opaque parts of the mask, and copies the result onto the view.
 */
package com.landanex.dating.chat.views.animatingview;

import android.animation.AnimatorListenerAdapter;
import android.animation.TimeAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.landanex.dating.chat.Styleables;
import com.landanex.dating.chat.utils.AppUtils;

public abstract class BaseAnimatingImageView extends AppCompatImageView {

    /**
     * DST_IN keeps destination pixels only where the drawn source is opaque, which makes the mask
     * bitmap act as a cut-out for the image.
     */
    private static final Xfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public enum AnimationDirection {
        Unknown(-1),
        BottomLeft_TopRight(0),
        TopRight_BottomLeft(1);

        int value;

        AnimationDirection(int value) {
            this.value = value;
        }

        /**
         * Maps the attribute integer to a constant; any value that matches none of them, including
         * the -1 default read in the constructor, gives Unknown.
         */
        static AnimationDirection fromValue(int value) {
            for (AnimationDirection direction : AnimationDirection.values()) {
                if (direction.value == value)
                    return direction;
            }

            return AnimationDirection.Unknown;
        }
    };

    protected AnimationDirection direction = AnimationDirection.Unknown;

    /**
     * Duration and elapsed are in milliseconds, matching TimeAnimator's deltaTime, and progress is
     * elapsed divided by duration.
     */
    private float duration = 1000;
    private float elapsed = 0;
    private float progress;
    private Bitmap sourceBitmap;
    private Drawable sourceDrawable;
    private Bitmap outputBitmap;
    private Bitmap maskBitmap;
    private Paint maskPaint;
    private Paint bitmapPaint;
    private AnimatorListenerAdapter animationListener;
    private Point startPoint, offsetPoint;

    public BaseAnimatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setFilterBitmap(false);

        bitmapPaint = new Paint();

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleables.DiamondAnimatingImageView,
                0, 0
        );

        // Index 0 of the styleable holds the direction; without it the direction stays Unknown and
        // every onDraw throws and only logs.
        if (a.hasValue(0)) {
            direction = AnimationDirection.fromValue(a.getInt(0, -1));
        }

        a.recycle();
    }

    @Override
    public void invalidate() {
        // Recycling the mask here makes onDraw call renderFrame again, so each invalidate from the
        // animator produces a mask for the new progress.
        if (maskBitmap != null) {
            maskBitmap.recycle();
        }
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }

        // Drawing into an offscreen layer and restoring it in finally keeps the canvas save count
        // balanced even when a step below throws.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        try {
            final Drawable drawable = getDrawable();
            if (drawable != null) {
                // The start point is fixed on the first draw from the size at that moment; for
                // example, a 200x100 view with BottomLeft_TopRight starts the image at (-100, 50),
                // half a width to the left and half a height down.
                if (startPoint == null) {
                    switch (direction) {
                        case BottomLeft_TopRight:
                            startPoint = new Point(-getWidth() / 2, getHeight() / 2);
                            break;
                        case TopRight_BottomLeft:
                            startPoint = new Point(getWidth() / 2, -getHeight() / 2);
                            break;
                        case Unknown:
                            throw new IllegalArgumentException("invalid animation direction");
                    }
                }

                // The scaled copy is rebuilt only when the drawable object changes; a drawable
                // that is not a BitmapDrawable makes the cast throw, and the failure is only
                // logged.
                if (sourceBitmap == null || sourceDrawable != drawable) {
                    if (getDrawable() != null) {
                        sourceBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) getDrawable()).getBitmap(), getWidth(), getHeight(), true);
                        offsetPoint = new Point(0, 0);
                        sourceDrawable = drawable;
                    }
                }

                if (outputBitmap == null) {
                    outputBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                }

                final Canvas outputCanvas = new Canvas(outputBitmap);
                drawable.setBounds(0, 0, getWidth(), getHeight());

                if (maskBitmap == null || maskBitmap.isRecycled()) {
                    maskBitmap = renderFrame(progress);
                }

                // The image is drawn first and the mask second with DST_IN, so only image pixels
                // under opaque mask pixels remain in outputBitmap.
                maskPaint.setXfermode(dstInXfermode);

                Point targetPoint = AppUtils.interpolatePoint(startPoint, offsetPoint, progress);
                outputCanvas.drawBitmap(sourceBitmap, targetPoint.x, targetPoint.y, bitmapPaint);
                outputCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            }
            // The xfermode is cleared before the final copy so outputBitmap is composited normally
            // onto the view's canvas.
            maskPaint.setXfermode(null);
            if (outputBitmap != null) {
                canvas.drawBitmap(outputBitmap, 0, 0, maskPaint);
            }
        } catch (Exception ex) {
            // Any failure, including an Unknown direction, is logged with the view id and the
            // frame is skipped.
            Log.e("BaseAnimatingImageView",
                    String.format("Failed to draw, Id :: %s. Error occurred :: %s",
                            getId(), ex.toString()));
        } finally {
            canvas.restoreToCount(sc);
        }
    }

    public void setAnimationDuration(float duration) {
        this.duration = duration;
    }

    public void setAnimationListener(AnimatorListenerAdapter animationListener) {
        this.animationListener = animationListener;
    }

    public void runAnimation() {
        TimeAnimator animator = new TimeAnimator();
        animator.setTimeListener(new TimeAnimator.TimeListener() {
            @Override
            public void onTimeUpdate(TimeAnimator animation,
                                     long totalTime,
                                     long deltaTime) {
                // Elapsed is clamped to duration so the last frame has progress exactly 1; the
                // listener is called once with a null animator and then cleared.
                elapsed += deltaTime;
                if (elapsed > duration) {
                    elapsed = duration;
                    animation.cancel();

                    if (animationListener != null) {
                        animationListener.onAnimationEnd(null);
                        animationListener = null;
                    }
                }

                // For duration 1000 and elapsed 250, progress is 0.25.
                progress = 1f / duration * (float)elapsed;
                invalidate();
            }
        });

        animator.start();
    }

    /**
     * Returns the mask for the given progress at the view's current size; opaque pixels are where
     * the image shows.
     */
    public abstract Bitmap renderFrame(float progress);
}
