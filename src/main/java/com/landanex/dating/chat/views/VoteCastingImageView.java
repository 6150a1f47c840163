package com.landanex.dating.chat.views;

import android.animation.TimeAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.Styleables;

import java.lang.ref.WeakReference;

public class VoteCastingImageView extends AppCompatImageView {
    private enum PointPosition {
        PointPosition_unknown(-1),
        PointPosition_left(0),
        PointPosition_top(1),
        PointPosition_right(2),
        PointPosition_bottom(3);
        int value;
        PointPosition(int val){
            value = val;
        }

        static PointPosition fromValue(int value){
            for (PointPosition position : PointPosition.values()){
                if (position.value == value){
                    return position;
                }
            }
            throw new IllegalArgumentException();
        }

        static PointPosition opposite(PointPosition position){
            switch (position){
                case PointPosition_left:
                    return PointPosition_right;
                case PointPosition_top:
                    return PointPosition_bottom;
                case PointPosition_right:
                    return PointPosition_left;
                case PointPosition_bottom:
                    return PointPosition_top;
                default:
                    return PointPosition_unknown;
            }
        }
    }

    public interface OnViewCastingCompleteListener{
        void onCastingComplete(View view);
    }

    final View getSelf(){
        return this;
    }

    private WeakReference<OnViewCastingCompleteListener> completeListener;
    private static Bitmap backgroundBitmap;
    private static Bitmap frameBitmap;
    private static Bitmap overlayBitmap;
    private static Bitmap[]iconBitmaps = new Bitmap[3];
    private static final Xfermode dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private static final Paint plainPaint = new Paint();
    boolean casting = false;
    private Point firstPoint, secondPoint, thirdPoint, startPoint;
    private PointPosition anchorPosition, firstPosition, thirdPosition;
    private TimeAnimator timer;
    private float remainingMs;
    private boolean measured = false;
    private float progress;
    private Paint paint;
    private int iconIndex;
    private boolean holdAtEnd = false;
    private boolean finished = false;
    private boolean paused = false;

    public VoteCastingImageView(Context context, AttributeSet attrs){
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleables.VoteCastingImageView,
                0, 0);
        if (a.hasValue(0)){
            anchorPosition = PointPosition.fromValue(a.getInt(0, -1));
        }
        if(a.hasValue(3)){
            firstPosition = PointPosition.fromValue(a.getInt(3, -1));
        }
        if (a.hasValue(1)){
            thirdPosition = PointPosition.fromValue(a.getInt(1, -1));
        }
        if (a.hasValue(2)){
            holdAtEnd = a.getBoolean(2, false);
        }
        if (a.hasValue(4)){
            iconIndex = a.getInt(4, -1);
        }
        a.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
    }

    private Point anchorPoint(PointPosition anchor){
        Point point = new Point();
        switch (anchor){
            case PointPosition_left:
                point.x = (int)(backgroundBitmap.getWidth() * .1f);
                point.y = backgroundBitmap.getHeight() / 2;
                break;
            case PointPosition_top:
                point.x = backgroundBitmap.getWidth() / 2;
                point.y = (int)(backgroundBitmap.getHeight() * .1f);
                break;
            case PointPosition_right:
                point.x = (int)(backgroundBitmap.getWidth() - backgroundBitmap.getWidth()*.1f);
                point.y = backgroundBitmap.getHeight() / 2;
                break;
            case PointPosition_bottom:
                point.x = backgroundBitmap.getWidth() / 2;
                point.y = (int)(backgroundBitmap.getHeight() - backgroundBitmap.getHeight()*.1f);
                break;
            default:
                throw new IllegalArgumentException("anchor, start and end must be set.");
        }
        return point;
    }

    private Bitmap getCurrentBitmap(){
        if (frameBitmap != null){
            frameBitmap.eraseColor(Color.TRANSPARENT);
        }
        Canvas canvas = new Canvas(frameBitmap);
        Path path = new Path();
        path.moveTo(startPoint.x, startPoint.y);
        path.lineTo(firstPoint.x, firstPoint.y);
        Point point = interpolatePoint(firstPoint, secondPoint, thirdPoint, progress);
        if (progress > 0.5f){
            path.lineTo(secondPoint.x, secondPoint.y);
            path.lineTo(point.x, point.y);
        }else {
            path.lineTo(point.x, point.y);
        }
        path.close();
        canvas.drawPath(path, paint);
        return frameBitmap;
    }

    public void startCasting(){
        paused = false;
        casting = true;
        remainingMs = 2000.f;
        if (timer == null){
            timer = new TimeAnimator();
        }
        timer.setTimeListener((timeAnimator, l, l1) -> {
            if (paused || finished){
                return;
            }
            remainingMs -= (float)l1;
            if (remainingMs <= 0){
                remainingMs = 2000.f;
                if (completeListener != null && completeListener.get() != null){
                    if (holdAtEnd){
                        paused = true;
                        finished = true;
                        timeAnimator.cancel();
                        return;
                    }
                    completeListener.get().onCastingComplete(getSelf());
                    timeAnimator.cancel();
                    casting = false;
                }
                timeAnimator.cancel();
            }
            progress = (2000.f - remainingMs)*0.0005f;
            invalidate();
        });
        timer.start();
    }

    public final boolean getIsSelected(){
        return progress != 0.f;
    }

    @Override
    protected void onDraw(Canvas canvas){
        if (startPoint == null){
            return;
        }
        if (!casting) {
            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
            return;
        }

        if (overlayBitmap != null){
            overlayBitmap.eraseColor(Color.TRANSPARENT);
        }
        Canvas myCanvas = new Canvas(overlayBitmap);
        Bitmap bitmap = getCurrentBitmap();
        paint.setXfermode(dstInMode);
        myCanvas.drawBitmap(iconBitmaps[iconIndex-1], 0, 0, plainPaint);
        myCanvas.drawBitmap(bitmap, 0, 0, paint);
        paint.setXfermode(null);
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
        canvas.drawBitmap(overlayBitmap, 0, 0, paint);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec){
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);

        if (!measured) {
            if (backgroundBitmap == null) {
                Drawable background = getContext().getResources().getDrawable(R.drawable.vote_bg_overlay);
                backgroundBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) background).getBitmap(), width, height, true);
                Drawable icon = getContext().getResources().getDrawable(R.drawable.vote_color_icon_cool);
                iconBitmaps[0] = Bitmap.createScaledBitmap(((BitmapDrawable) icon).getBitmap(), width, height, true);
                icon = getContext().getResources().getDrawable(R.drawable.vote_color_icon_hot);
                iconBitmaps[1] = Bitmap.createScaledBitmap(((BitmapDrawable) icon).getBitmap(), width, height, true);
                icon = getContext().getResources().getDrawable(R.drawable.vote_color_icon_sweet);
                iconBitmaps[2] = Bitmap.createScaledBitmap(((BitmapDrawable) icon).getBitmap(), width, height, true);
                frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                frameBitmap.setDensity(backgroundBitmap.getDensity());
                overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                overlayBitmap.setDensity(backgroundBitmap.getDensity());
            }
            measured = true;
        }
        startPoint = anchorPoint(anchorPosition);
        firstPoint = anchorPoint(firstPosition);
        thirdPoint = anchorPoint(thirdPosition);
        secondPoint = anchorPoint(PointPosition.opposite(anchorPosition));
        setMeasuredDimension(width, height);
        super.onMeasure(widthSpec,heightSpec);
    }

    public void setOnViewCastingCompleteListener(OnViewCastingCompleteListener listener){
        completeListener = new WeakReference<>(listener);
    }

    public void setPaused(boolean paused){
        this.paused = paused;
    }

    public void stopCasting(){
        if (timer != null){
            timer.cancel();
            remainingMs = 2000.f;
            progress = 0.f;
            finished = false;
            casting = false;
            invalidate();
        }
    }

    Point interpolatePoint(Point A, Point B, Point C, float tt){
        Point D;
        if (tt < 0.5f) {
            D = new Point();
            D.x = (int)(A.x + (tt * 2) * (B.x - A.x));
            D.y = (int)(A.y + (tt * 2) * (B.y - A.y));
        }
        else if (tt > 0.5f){
            D = new Point();
            D.x = (int) (B.x + ((tt - .5f) * 2) * (C.x - B.x));
            D.y = (int) (B.y + ((tt - .5f) * 2) * (C.y - B.y));
        } else{
            D = B;
        }
        return D;
    }
}
